/*
 * Drives the album, class-video and forum endpoints end to end against the seeded data, mixing
 * NetworkUtil protocol calls (request) with xUtils form posts (post) on the same records. Each
 * test takes a seeded or newly created id, changes its state through one endpoint and reads it
 * back through another to prove the change landed. For example, an album's islook goes from 0 to 1
 * after AlbumLook, and a video's count rises by one after a look.
 */
package com.bravolio.kindergarten.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravolio.kindergarten.protocol.parent.ProAlbumCommentPublish;
import com.bravolio.kindergarten.protocol.parent.ProAlbumList;
import com.bravolio.kindergarten.protocol.parent.ProAnswerAdd;
import com.bravolio.kindergarten.protocol.parent.ProAnswerListList;
import com.bravolio.kindergarten.protocol.parent.ProDeleteBaby;
import com.bravolio.kindergarten.protocol.parent.ProImageList;
import com.bravolio.kindergarten.protocol.parent.ProIssueList;
import com.bravolio.kindergarten.protocol.parent.ProQuestionAdd;
import com.bravolio.kindergarten.protocol.parent.ProQuestionList;
import com.bravolio.kindergarten.protocol.parent.ProRecordList;
import com.bravolio.kindergarten.protocol.parent.ProShowClickGood;
import com.bravolio.kindergarten.protocol.parent.ProShowCommentList;
import com.bravolio.kindergarten.protocol.parent.ProVideoCommentPublish;
import com.bravolio.kindergarten.protocol.parent.ProVideoList;
import com.bravolio.kindergarten.protocol.parent.ProVideoLook;

import java.time.LocalDate;

import org.junit.Test;

/** Endpoint groups 12 (albums), 13 (class videos) and 14 (question forum). */
public class ClassMediaApiTest extends ApiTestBase {
    /**
     * Base URL for the xUtils posts; endpoint names are appended straight onto it, so the doubled
     * slash stays as written.
     */
    private static final String PHOTO = "https://www.photo-host.example/bzb//teacher/";

    @Test
    public void albumImagesLikesAndComments() {
        ProAlbumList.ProAlbumListResp albums = request(new ProAlbumList(LocalDate.now().toString(), "11"));
        // The last group in data is taken, and its first album is expected to be the seeded one.
        ProAlbumList.Album album = albums.data.get(albums.data.size() - 1).albums.get(0);
        assertEquals("秋游", album.name);
        // Concatenating with "" turns the numeric id into the String form that both clients take.
        String id = "" + album.id;

        ProImageList images = post(PHOTO + "ImageList", ProImageList.class, "userid", "1", "albumid", id);
        assertEquals("a1.jpg", images.getImages().get(0).getPath());
        // islook is read before AlbumLook, so that the later read proves the flag changed from 0
        // to 1.
        assertEquals(0, images.getUser().get(0).getIslook());
        assertEquals(0, post(PHOTO + "AlbumLook", ProShowClickGood.class, "albumid", id, "type", 2, "userid", "1").getCode());
        assertEquals(1, post(PHOTO + "ImageList", ProImageList.class, "userid", "1", "albumid", id).getUser().get(0).getIslook());
        ProRecordList.ProRecordListResp likers = request(new ProRecordList(id, "2"));
        assertEquals("王芳", likers.data.get(likers.data.size() - 1).name);
        // AlbumCancel is checked only for code 0; the flag is not read again afterwards.
        assertEquals(0, post(PHOTO + "AlbumCancel", ProShowClickGood.class, "albumid", id, "userid", "1").getCode());

        // The content is sent already percent-encoded and is expected back unchanged, so the
        // server stores it as given.
        request(new ProAlbumCommentPublish("1", id, "%E5%A5%BD"));
        ProShowCommentList comments = post(PHOTO + "AlbumCommentList", ProShowCommentList.class, "albumid", id, "curpage", 1);
        assertEquals("%E5%A5%BD", comments.getComments().get(0).getContent());
        assertEquals("王芳", comments.getComments().get(0).getName());
        // The single new comment fits on one page, hence totalpages 1.
        assertEquals(1, comments.getTotalpages());
    }

    @Test
    public void videoListLikeAndComment() {
        ProVideoList.ProVideoListResp videos = request(new ProVideoList(1, 1, "11", "1"));
        ProVideoList.VideoInfo video = videos.mvlist.get(0);
        // mvid arrives as a String in the list, but ProVideoLook and ProVideoCommentPublish take
        // an int.
        int mvid = Integer.parseInt(video.mvid);
        request(new ProVideoLook(mvid, "1"));
        request(new ProVideoCommentPublish("1", mvid, "%E8%B5%9E"));
        // The list is fetched again so that iscount, count and commentNum reflect the look and
        // comment just made; the cast fixes request's R to the list response.
        ProVideoList.VideoInfo after = ((ProVideoList.ProVideoListResp) request(new ProVideoList(1, 1, "11", "1"))).mvlist.get(0);
        assertEquals("1", after.iscount);
        // One look adds exactly one, e.g. a count of "5" before becomes "6" after.
        assertEquals(Integer.parseInt(video.count) + 1, Integer.parseInt(after.count));
        ProIssueList.ProIssueListResp comments = request(new ProIssueList(1, mvid));
        // commentNum in the refreshed list must agree with the number of comments ProIssueList
        // returns.
        assertEquals(Integer.parseInt(after.commentNum), comments.comments.size());
        assertEquals("%E8%B5%9E", comments.comments.get(0).content);
    }

    @Test
    public void forumQuestionAnswerAndDelete() {
        request(new ProQuestionAdd("怎么午睡", "%E5%8D%88%E7%9D%A1", "1"));
        // The question just added is expected first in this user's list.
        ProQuestionList.QuestionInfo mine = ((ProQuestionList.ProQuestionListResp) request(new ProQuestionList("1"))).questions.get(0);
        assertEquals("怎么午睡", mine.title);
        request(new ProAnswerAdd(mine.id, "%E8%AE%B2%E6%95%85%E4%BA%8B", "1"));
        ProAnswerListList.ProAnswerListListResp answers = request(new ProAnswerListList(mine.id, "1"));
        assertEquals("%E8%AE%B2%E6%95%85%E4%BA%8B", answers.questions.get(0).content);
        // QuestionDel has its own base URL, distinct from PHOTO; its reply is parsed into
        // ProDeleteBaby only to read the code.
        String del = "https://www.forumhost.example/bzb//parent/QuestionDel";
        assertEquals(0, post(del, ProDeleteBaby.class, "userid", "1", "questionid", mine.id).getCode());
        // A second delete of the same id must return a nonzero code, which shows the first delete
        // removed the question.
        assertTrue(post(del, ProDeleteBaby.class, "userid", "1", "questionid", mine.id).getCode() != 0);
    }
}
