/*
 * Checks the app's start against the local server: logging in, storing the token and the fetched
 * apps, and posting AppFetchCompleteEvent and TokenExpireEvent. Each test subscribes itself to
 * EventBus and waits for the first fetch event before it runs. Result records the token, the
 * shared API client and the expiry count at the moment a callback fires. Those records show what
 * the Callback base class did before it passed on the outcome.
 */
package com.alvedor.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alvedor.videocall.models.AppFetchCompleteEvent;
import com.alvedor.videocall.models.AppResponse;
import com.alvedor.videocall.models.LoginResponse;
import com.alvedor.videocall.models.TokenExpireEvent;
import com.alvedor.videocall.network.ApiClient;
import com.alvedor.videocall.network.ApiInterface;
import com.alvedor.videocall.start.AppRunner;
import com.alvedor.videocall.utils.SharedPrefs;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppStartTest extends AppTestBase {

    /**
     * Raised by EventBus deliveries and polled by waitFor, so the tests wait on a count rather
     * than a fixed delay.
     */
    private int fetchEvents;
    private int expireEvents;
    /**
     * Starts as a non-null marker, so a null read at expiry can be told apart from no expiry at
     * all.
     */
    private String tokenAtExpire = "unset";

    @Subscribe
    public void onFetch(AppFetchCompleteEvent event) {
        fetchEvents++;
    }

    @Subscribe
    public void onExpire(TokenExpireEvent event) {
        expireEvents++;
        // Read inside the event, so it shows whether the old token was already cleared when the
        // expiry was posted.
        tokenAtExpire = SharedPrefs.getLoginToken();
    }

    @Before
    public void registerAndWaitForStart() {
        EventBus.getDefault().register(this);
        // Every test begins only after the start's first fetch has finished.
        waitFor(() -> fetchEvents > 0);
    }

    @After
    public void unregister() {
        // Without this, each finished test instance would stay registered and keep receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /** Records what an ApiClient.Callback saw when it was called back. */
    private class Result<T> extends ApiClient.Callback<T> {
        T data;
        Error error;
        boolean done;
        String token;
        ApiInterface client;
        int expired;

        @Override
        public void success(T data) {
            this.data = data;
            record();
        }

        @Override
        public void failure(Error error) {
            this.error = error;
            record();
        }

        private void record() {
            token = SharedPrefs.getLoginToken();
            client = ApiClient.apiInterface;
            expired = expireEvents;
            // Set last, because await returns as soon as it is true.
            done = true;
        }

        Result<T> await() {
            waitFor(() -> done);
            return this;
        }
    }

    @Test
    public void startLogsInStoresTokenAndFeaturedAppsAndPostsEvent() {
        // There has been one start so far, so the launch count is 1.
        assertEquals(1, SharedPrefs.getAppCount());
        assertNotNull(SharedPrefs.getLoginToken());
        assertEquals("Chess Clock", SharedPrefs.getApps().get(0).getAppName());
    }

    @Test
    public void expiredTokenAtNextStartLogsInAgainAndFetchesAgain() {
        String oldToken = SharedPrefs.getLoginToken();
        // forgetTokens makes the server reject every token issued so far, so the stored token now
        // fails.
        AppRunner.SERVER.forgetTokens();
        VideoCallApp app = (VideoCallApp) RuntimeEnvironment.getApplication();
        // The app is itself a subscriber, and EventBus refuses to register an object twice. It is
        // therefore removed before onCreate registers it again.
        EventBus.getDefault().unregister(app);
        app.onCreate(); // started again with a stored token: fetches directly, gets 401

        // The second fetch comes after the fresh login that follows the 401.
        waitFor(() -> fetchEvents == 2);
        assertEquals(2, SharedPrefs.getAppCount());
        assertEquals(1, expireEvents);
        // Null shows that the token was cleared before TokenExpireEvent was posted.
        assertNull(tokenAtExpire);
        assertNotNull(SharedPrefs.getLoginToken());
        assertNotEquals(oldToken, SharedPrefs.getLoginToken());
    }

    @Test
    public void callbackHooksStoreTokenAndAppsAndHandleErrors() {
        Result<LoginResponse> login = new Result<>();
        ApiClient.getClient().login(AppRunner.USERNAME, AppRunner.PASSWORD).enqueue(login);
        login.await();
        assertEquals(login.data.getToken(), login.token);
        // ApiClient.apiInterface is already null by the time the login callback runs.
        assertNull(login.client);

        Result<List<AppResponse>> none = new Result<>();
        // An unknown country answers with an empty list. The stored list keeps its 3 apps, so an
        // empty answer does not replace it.
        ApiClient.getClient().getApps("ZZ").enqueue(none);
        assertEquals(0, none.await().data.size());
        assertEquals(3, SharedPrefs.getApps().size());

        AppRunner.SERVER.forgetTokens();
        Result<List<AppResponse>> expired = new Result<>();
        ApiClient.getClient().getApps("GLO").enqueue(expired);
        expired.await();
        // Gson fills java.lang.Error only from a "detailMessage" key; the body's "detail" is dropped.
        assertNotNull(expired.error);
        assertNull(expired.error.getMessage());
        // At failure time the token is already cleared and the expiry event already counted.
        assertNull(expired.token);
        assertEquals(1, expired.expired);
        // The expiry then leads the app to log in again and fetch a second time.
        waitFor(() -> fetchEvents == 2);
        String token = SharedPrefs.getLoginToken();

        // Rewriting every path to /none yields an answer Gson cannot read as apps. The failure has
        // no message, and unlike the expired case the token stays.
        ApiClient.apiInterface = client(AppRunner.SERVER.apiUrl(), chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().encodedPath("/none").build()).build()));
        Result<List<AppResponse>> unparsable = new Result<>();
        ApiClient.getClient().getApps("GLO").enqueue(unparsable);
        assertNull(unparsable.await().error.getMessage());
        assertEquals(token, unparsable.token);

        // Port 1 on the loopback address refuses the connection, so the failure carries the I/O
        // error's message. The token stays and no new expiry is posted.
        ApiClient.apiInterface = client("http://127.0.0.1:1/", chain -> chain.proceed(chain.request()));
        Result<List<AppResponse>> offline = new Result<>();
        ApiClient.getClient().getApps("GLO").enqueue(offline);
        assertNotNull(offline.await().error.getMessage());
        assertEquals(token, offline.token);
        assertEquals(1, expireEvents);
    }

    /**
     * Builds a bare client with Gson and one interceptor. The calls above assign it to
     * ApiClient.apiInterface and rely on the next getClient using it.
     */
    private static ApiInterface client(String baseUrl, Interceptor interceptor) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(interceptor).build())
                .build().create(ApiInterface.class);
    }
}
