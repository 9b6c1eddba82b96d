package com.bravolio.kindergarten;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravolio.kindergarten.base.activity.LoadingActivity;
import com.bravolio.kindergarten.module.BabyListActivity;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.module.login.LoginActivity;
import com.bravolio.kindergarten.network.HomeApplication;
import com.bravolio.kindergarten.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (not one of the tests; surefire runs it only when named):
 * <pre>mvn -B test -Dtest=AppTour [-Dtour.login=PHONE:PASSWORD]</pre>
 * starts the stand-in server and the app from LoadingActivity under Robolectric, follows each
 * screen the app opens and prints its name and visible texts. With no stored user it stops at the
 * login screen; with tour.login it logs in, chooses the first child and shows the four main tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeApplication.class)
public class AppTour {

    @Test
    public void tour() throws Exception {
        StandInServer.ensureStarted();
        String login = System.getProperty("tour.login", "");
        Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        print(screen);
        while (true) {
            // the splash waits 2 s; replies from the server come within a few seconds
            Intent next = nextStarted(screen, 5000);
            if (next == null) {
                break;
            }
            screen = open(next);
            settle(1500);
            print(screen);
            if (screen instanceof LoginActivity && login.contains(":")) {
                ((EditText) screen.findViewById(R.id.et_login_phone)).setText(login.substring(0, login.indexOf(':')));
                ((EditText) screen.findViewById(R.id.et_login_password)).setText(login.substring(login.indexOf(':') + 1));
                screen.findViewById(R.id.email_sign_in_button).performClick();
            } else if (screen instanceof BabyListActivity) {
                RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv_news_list);
                Screens.layOut(rv);
                if (rv.getChildCount() > 0) {
                    rv.getChildAt(0).performClick();
                }
            } else if (screen instanceof MainActivity) {
                ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
                FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
                for (int i = 0; i < tabs.getCount(); i++) {
                    pager.setCurrentItem(i);
                    settle(1500);
                    System.out.println("-- tab " + i + " (" + tabs.getItem(i).getClass().getSimpleName() + ") --");
                    printTexts(tabs.getItem(i).getView(), "  ");
                }
                break;
            }
        }
        System.out.println("== end of tour ==");
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent nextStarted(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            settle(10);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        if (!(screen instanceof MainActivity)) {
            // the main screen is printed tab by tab
            printTexts(screen.getWindow().getDecorView(), "  ");
        }
    }

    /** The texts a user sees: shown TextViews (an empty field shows its hint in brackets). */
    private static void printTexts(View view, String indent) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString().trim();
            if (text.isEmpty() && tv instanceof EditText && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.isEmpty()) {
                System.out.println(indent + text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
