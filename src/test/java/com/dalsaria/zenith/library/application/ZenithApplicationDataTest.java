/*
 * Checks ZenithApplication's data layer after it starts as the host application: the state it
 * switches to on start, visitor login, switching users, parsed server answers, and logout on code
 * 101. One QuizServer serves the whole class and isn't restarted between tests. Each test reads
 * the application Robolectric has just created, so every test begins from its start-up state.
 * Helpers build the database name each user should have and log in as a visitor, running the main
 * looper afterwards.
 */
package com.dalsaria.zenith.library.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.dalsaria.zenith.host.ZenithHostApplication;
import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSwitchUserEvent;
import com.dalsaria.zenith.library.provider.dal.db.helper.ZenithDatabaseFactory;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.quiz.QuizServer;

/**
 * zenith's data layer as ZenithApplication starts it in its own process (the host example's
 * application), against the stand-in game server reached through the HTTP proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenithHostApplication.class)
public class ZenithApplicationDataTest {

    /**
     * The user id the global store reports while nobody is logged in, as the start-up test shows.
     */
    private static final long NOT_LOGIN = -3377459L;

    private ZenithApplication app;

    @BeforeClass
    public static void startServer() throws Exception {
        QuizServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        QuizServer.stop();
    }

    @Before
    public void application() {
        app = (ZenithApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void resetRequestInterceptors() {
        com.wangjie.dal.request.a_2.a().b();
    }

    private String databaseOf(long userId) {
        // Each user's database is getCurrentUserCode of its id plus ".db", so tests can tell which
        // one ZenithDatabaseFactory has open.
        return ZenithProviderApplication.getInstance().getCurrentUserCode(userId) + ".db";
    }

    private ZenithUser loginAsVisitor() {
        ZenithUser user = app.userComponent.providerUserInteractor().requestLogin(2, null).blockingFirst();
        // Runs main-looper work the login left queued, before callers check the stored state.
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    @Test
    public void startSwitchesToTheNotLoggedInUserAndOpensItsDatabase() {
        assertNotNull(app.appComponent);
        assertNotNull(app.userComponent);
        assertEquals(NOT_LOGIN, app.appComponent.providerGlobalInteractor().queryGlobalCurrentLoginUserIdSync());
        assertEquals(databaseOf(NOT_LOGIN), ZenithDatabaseFactory.getInstance().getDatabaseName());
        assertTrue(app.getDatabasePath(databaseOf(NOT_LOGIN)).exists());
        assertFalse(app.userComponent.providerUserInteractor().isLoginSync());
    }

    @Test
    public void visitorLoginStoresTheTokenAndLaterRequestsCarryIt() {
        ZenithUser visitor = loginAsVisitor();

        long userId = visitor.getUserId();
        // Login moves the data layer to the new user: the current id, the open database and its
        // file all follow the id the server returned.
        assertEquals(userId, app.appComponent.providerGlobalInteractor().queryGlobalCurrentLoginUserIdSync());
        assertEquals(databaseOf(userId), ZenithDatabaseFactory.getInstance().getDatabaseName());
        assertTrue(app.getDatabasePath(databaseOf(userId)).exists());
        // The stored token is read back through the user DAO and must match the one login
        // returned.
        ZenithUser stored = ZenithProviderApplication.getInstance().providerUserInteractorComponent.providerUserDao().queryUser(userId);
        assertEquals(visitor.getToken(), stored.getToken());
        assertTrue(app.userComponent.providerUserInteractor().isLoginSync());

        // the server answers the user of the token only when the encrypted params and the sign check out
        ZenithUser fromNet = app.userComponent.providerUserInteractor().requestCurrentUserInfoFromNet().blockingFirst();
        assertEquals(visitor.getUserId(), fromNet.getUserId());
        assertEquals(visitor.getNickname(), fromNet.getNickname());
    }

    @Test
    public void switchingWithAnotherUsersInfoFallsBackToTheNotLoggedInUser() {
        // The id 1234 and the user's id 4242 disagree, and the switch ends at NOT_LOGIN with
        // nothing stored for 4242.
        app.switchZenithUser(1234L, new ZenithUser(4242L));

        assertEquals(NOT_LOGIN, app.appComponent.providerGlobalInteractor().queryGlobalCurrentLoginUserIdSync());
        assertEquals(databaseOf(NOT_LOGIN), ZenithDatabaseFactory.getInstance().getDatabaseName());
        assertNull(ZenithProviderApplication.getInstance().providerUserInteractorComponent.providerUserDao().queryUser(4242L));
    }

    @Test
    public void gameInfoRankingAndNewbieQuestionsAreParsed() {
        // getObj unwraps the response; the test expects status 0 and a start time still ahead.
        ZenithGameInfo gameInfo = app.userComponent.providerOnLineInteractor().requestGameInfo().blockingFirst().getObj();
        assertEquals(Integer.valueOf(0), gameInfo.getGameStatus());
        assertTrue(gameInfo.getGameStartTime() > System.currentTimeMillis());

        // toList().blockingGet waits for the whole stream, so the sizes count every emitted user:
        // 3 in the short list, 100 in the total list.
        List<ZenithRankingUser> shortList = app.userComponent.providerRankingInteractor().requestRankingShortList().toList().blockingGet();
        assertEquals(3, shortList.size());
        assertEquals(Integer.valueOf(1), shortList.get(0).getNum());
        assertNotNull(shortList.get(0).getNickname());
        assertEquals(100, app.userComponent.providerRankingInteractor().requestRankingTotalData().toList().blockingGet().size());

        ZenithNewbieResponse newbie = app.userComponent.providerZenithNewbieInteractor().requestNewbieQuestions().blockingFirst();
        assertTrue(newbie.getNewbieQuestions().size() > 3);
        ZenithNewbieQuestion question = newbie.getNewbieQuestions().get(0);
        assertEquals(3, question.getNewbieQuestionOptions().size());
        assertEquals("A", question.getNewbieQuestionOptions().get(0).getKey());
        assertNotNull(question.getRightAnswer());
    }

    @Test
    public void code101LogsTheUserOut() {
        loginAsVisitor();
        List<ZenithSwitchUserEvent> events = new ArrayList<>();
        // Subscribed before the sessions expire, so the switch event raised by the failing request
        // is captured.
        RxBus2.get().register(ZenithSwitchUserEvent.class).subscribe(events::add);
        QuizServer.expireSessions();

        try {
            // blockingFirst rethrows the request's error, which must be the unchecked
            // RxCompatException for this catch to compile.
            app.userComponent.providerUserInteractor().requestCurrentUserInfoFromNet().blockingFirst();
            fail("code 101 must fail the request");
        } catch (RxCompatException e) {
            assertEquals(101, e.getCode());
        }
        // The event is already there before any looper run, and it carries the shared
        // USER_NOT_LOGIN object itself.
        assertEquals(1, events.size());
        assertSame(ZenithUser.USER_NOT_LOGIN, events.get(0).getUser());

        // The looper runs before the global store is read, so queued logout work finishes first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NOT_LOGIN, app.appComponent.providerGlobalInteractor().queryGlobalCurrentLoginUserIdSync());
        assertFalse(app.userComponent.providerUserInteractor().isLoginSync());
    }
}
