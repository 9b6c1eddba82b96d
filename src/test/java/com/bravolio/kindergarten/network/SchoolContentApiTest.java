/*
 * Reads recipes, notices, courses, homework, today's learning and articles from the seed data
 * without writing anything. List entries are cross-checked against the detail endpoints, so a test
 * may fetch a list through RetrofitService and a detail through a NetworkUtil protocol. Each check
 * compares a field from one path with the same field from the other.
 */
package com.bravolio.kindergarten.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravolio.kindergarten.protocol.parent.ProCoursekDetial;
import com.bravolio.kindergarten.protocol.parent.ProCoursekList;
import com.bravolio.kindergarten.protocol.parent.ProFindLearnToday;
import com.bravolio.kindergarten.protocol.parent.ProHomeworkList;
import com.bravolio.kindergarten.protocol.parent.ProInfoDetail;
import com.bravolio.kindergarten.protocol.parent.ProInformation;
import com.bravolio.kindergarten.protocol.parent.ProNoticeDetail;
import com.bravolio.kindergarten.protocol.parent.ProRecipeList;
import com.bravolio.kindergarten.protocol.parent.ProSchoolNewsList;

import java.net.URLDecoder;

import org.junit.Test;

/** Endpoint groups 9 (recipes), 10 (notices), 11 (class content) and 15 (articles). */
public class SchoolContentApiTest extends ApiTestBase {

    @Test
    public void weeklyRecipes() {
        ProRecipeList recipes = await(RetrofitService.getRecipeList("thisweek", "1"));
        // A week of recipes has one entry for each of the seven days.
        assertEquals(7, recipes.getData().size());
        ProRecipeList.DataEntity.GiftedEntity meal = recipes.getData().get(0).getGifted().get(0);
        assertFalse(meal.getTitle().isEmpty());
        assertTrue(meal.getImg().endsWith(".jpg"));
    }

    @Test
    public void noticesNewestMessageAndSchoolMien() throws Exception {
        ProSchoolNewsList.NoticesBean notice = await(RetrofitService.getSchoolNews("4", 1, "1")).getNotices().get(0);
        // The newest-message endpoint must return the same title as the first notice in the list,
        // so both must order notices alike.
        assertEquals(notice.getTitle(), await(RetrofitService.getNewMessageNotice("1")).getNotice().get(0).getTitle());
        // Concatenating with "" turns the numeric id into the String the protocol takes.
        ProNoticeDetail.ProNoticeDetailResp detail = request(new ProNoticeDetail("" + notice.getId()));
        assertEquals(notice.getLasttime(), detail.lasttime);
        // The detail HTML arrives URL-encoded and must be decoded as UTF-8 before its opening tag
        // can be checked.
        assertTrue(URLDecoder.decode(detail.detail, "UTF-8").startsWith("<p>"));
        assertEquals("2", await(RetrofitService.getShowSchoolMien("1")).sitelist.get(0).type);
    }

    @Test
    public void coursesHomeworkAndTodayLearnt() {
        ProCoursekList.ProCoursekListResp courses = request(new ProCoursekList("11", "1"));
        // Class "11" has two seeded courses.
        assertEquals(2, courses.courses.size());
        ProCoursekDetial.ProCoursekDetialResp course = request(new ProCoursekDetial("" + courses.courses.get(0).id));
        // The list's detail field must equal the detail endpoint's, so both paths serve one stored
        // text.
        assertEquals(courses.courses.get(0).detail, course.detail);
        assertEquals("画一幅全家福", ((ProHomeworkList.ProHomeworkListResp) request(new ProHomeworkList("11", "1"))).homeworks.get(0).title);
        ProFindLearnToday.DataEntity learnt = await(RetrofitService.getTodayLearn(1, "11")).getData().get(0);
        assertTrue(learnt.getLink().startsWith("https://"));
        // create_date is only checked to be positive, i.e. a timestamp was set.
        assertTrue(learnt.getCreate_date() > 0);
    }

    @Test
    public void articlesListAndDetail() {
        ProInformation.NewsEntity news = await(RetrofitService.getInformationData("101", 1, 1)).getNews().get(0);
        ProInfoDetail.ProInfoDetailResp detail = request(new ProInfoDetail("" + news.getId()));
        // The detail response names its picture field picturepath, in lowercase, while the list
        // entry uses getPicturePath.
        assertEquals(news.getTitle(), detail.title);
        assertEquals(news.getPicturePath(), detail.picturepath);
    }
}
