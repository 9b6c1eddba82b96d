/*
 * Covers growth posts, diary records, height entries and uploads. Most calls go through
 * RetrofitService observables and await; the diary calls go through NetworkUtil protocols and
 * request. The growth test likes and comments on seeded post 301 and then undoes both. It also
 * creates a post and deletes it. After each change it re-reads the list through growthPost. The
 * uploads send tiny byte bodies and check only the code and the extensions of the URLs that come
 * back.
 */
package com.bravolio.kindergarten.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravolio.kindergarten.protocol.ProBabyGrowList;
import com.bravolio.kindergarten.protocol.parent.ProStudentRecordAdd;
import com.bravolio.kindergarten.protocol.parent.ProStudentRecordDel;
import com.bravolio.kindergarten.protocol.parent.ProStudentRecordList;
import com.bravolio.kindergarten.protocol.parent.ProUploadImg;
import com.bravolio.kindergarten.protocol.parent.ProUploadVideo;
import com.bravolio.kindergarten.protocol.parent.ProWHeight;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

/** Endpoint groups 6 (growth posts), 7 (diary), 8 (height and weight) and 21 (uploads). */
public class GrowthApiTest extends ApiTestBase {

    /**
     * Fetches the whole growth list for "101" and user "1" at the current time in epoch seconds,
     * and returns the post with the given gid, or null when none matches. A deleted post is
     * therefore detected by a null result.
     */
    private static ProBabyGrowList.DataBean growthPost(int gid) {
        for (ProBabyGrowList.DataBean d : await(RetrofitService.getGrowListData("101", "1", System.currentTimeMillis() / 1000)).getData()) {
            if (d.getGid() == gid) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void growthPostLikeCommentAndDelete() {
        ProBabyGrowList.DataBean seeded = growthPost(302);
        assertEquals(2, seeded.getType());
        assertEquals("g1.jpg", seeded.getUrls().get(0).getUrl());
        assertEquals(1, seeded.getZan().size());

        // The call with empty text sets the like that flag 1 shows below. The call with text adds
        // a comment and returns its rid, which the next read matches.
        assertEquals(0, await(RetrofitService.clickGood(1, "", "1", 301)).getCode());
        int rid = await(RetrofitService.clickGood(0, "真棒", "1", 301)).getRid();
        ProBabyGrowList.DataBean liked = growthPost(301);
        assertEquals(1, liked.getFlag());
        assertEquals("真棒", liked.getRew().get(0).getCtext());
        assertEquals(rid, liked.getRew().get(0).getRid());
        assertEquals(0, await(RetrofitService.deleteDiscuss(rid, "1")).getCode());
        assertEquals(0, await(RetrofitService.cancleClickGood(301, "1")).getCode());
        // Each growthPost call fetches a fresh list, so the flag and the comments are read from
        // two separate requests.
        assertEquals(0, growthPost(301).getFlag());
        assertTrue(growthPost(301).getRew().isEmpty());

        // The content is percent-encoded and is compared later exactly as sent.
        assertEquals(0, await(RetrofitService.addBabyGrow("101", "11", "", "%E6%96%B0", 3, "1", 0, "")).getCode());
        // The new post is expected at index 0 of a fresh list, which is the newest-first order the
        // test relies on.
        ProBabyGrowList.DataBean added = await(RetrofitService.getGrowListData("101", "1", System.currentTimeMillis() / 1000)).getData().get(0);
        assertEquals("%E6%96%B0", added.getContent());
        assertEquals(0, await(RetrofitService.deleteGrow(added.getGid())).getCode());
        // After deleteGrow, growthPost scans the whole list and must find nothing.
        assertEquals(null, growthPost(added.getGid()));
    }

    @Test
    public void diaryAddListDelete() {
        request(new ProStudentRecordAdd("第一次画画", "%E7%94%BB", "p.jpg", "101", "1"));
        ProStudentRecordList.ProStudentRecordListResp list = request(new ProStudentRecordList("101", "1"));
        // The record just added is expected first in the list.
        assertEquals("第一次画画", list.record.get(0).title);
        request(new ProStudentRecordDel(list.record.get(0).id, "101"));
        // The second list must be one shorter, e.g. 3 records before the delete leave 2; the cast
        // fixes request's R so record can be read inline.
        assertEquals(list.record.size() - 1, ((ProStudentRecordList.ProStudentRecordListResp) request(new ProStudentRecordList("101", "1"))).record.size());
    }

    @Test
    public void heightAddListDelete() {
        assertEquals(0, await(RetrofitService.addHeight("1", "101", "1", "110", "2026-12-01")).getCode());
        List<ProWHeight.AlistEntity> heights = await(RetrofitService.getWHeightData("101", "1", 1, "1", "2021-03-15")).getAlist();
        // The entry just added is expected first, with its height string "110" unchanged.
        assertEquals("110", heights.get(0).getTest());
        // Only a lower bound on age is checked, so the exact value is left to the server.
        assertTrue(heights.get(0).getAge() >= 4);
        assertEquals(0, await(RetrofitService.deleteStudentWHeight(heights.get(0).getId(), "101")).getCode());
        assertEquals(heights.size() - 1, await(RetrofitService.getWHeightData("101", "1", 1, "1", "2021-03-15")).getAlist().size());
    }

    @Test
    public void uploadImagesAndVideo() {
        // The same three-byte PNG body is reused for every image upload; the checks look only at
        // the code and the returned names.
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3});
        ProUploadImg one = await(RetrofitService.postUploadPic(MultipartBody.Part.createFormData("filename", "a.png", png)));
        assertEquals(0, one.getCode());
        assertTrue(one.getUrl().get(0).endsWith(".png"));

        // LinkedHashMap sends the parts in insertion order, file0 before file1.
        Map<String, RequestBody> files = new LinkedHashMap<>();
        // Retrofit builds each part's Content-Disposition from the map key, so the key smuggles in
        // a filename after the part name. Two keys give two parts and two URLs back.
        files.put("file0\";filename=\"x.png", png);
        files.put("file1\";filename=\"y.png", png);
        assertEquals(2, await(RetrofitService.postUploadPics(files)).getUrl().size());

        RequestBody mp4 = RequestBody.create(MediaType.parse("video/mp4"), new byte[]{4, 5, 6});
        ProUploadVideo video = await(RetrofitService.upLoadVideo(MultipartBody.Part.createFormData("filename", "v.mp4", mp4)));
        // The video reply carries a .jpg img_url as well as the video URL, and both are checked.
        assertTrue(video.getUrl().endsWith(".mp4"));
        assertTrue(video.getImg_url().endsWith(".jpg"));
    }
}
