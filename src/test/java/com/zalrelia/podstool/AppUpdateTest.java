/*
 * Drives the in-app update path under Robolectric against a LocalAppServer that is started fresh
 * for each test. The server publishes a version, and UpdateChecker asks for it. A newer version
 * code makes the checker start AppUpdateActivity, whose confirm flow downloads the APK through a
 * bound FileDownloadService. A separate test covers NetworkLoader's base URL and FileSaver
 * refusing a body that is not an image. The tests share only the server and a bare Activity that
 * serves as the checker's context.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalrelia.podstool.network.appupdate.FileDownloadService;
import com.zalrelia.podstool.network.bean.ApiResponse;
import com.zalrelia.podstool.view.appupdate.AppUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import app.api.LocalAppServer;
import app.loader.FileSaver;
import app.loader.NetworkLoader;
import app.settings.AppSettings;
import app.support.util.AppVersionInfo;
import app.update.UpdateChecker;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private LocalAppServer server;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        // Started before every test and stopped after it, so a version published in one test never
        // answers in another.
        server = LocalAppServer.start();
        // A plain set-up Activity is the context UpdateChecker starts activities from, so
        // shadowOf(activity) later sees whatever it launched.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Checks as a caller of UpdateChecker would: an offered version goes to parseVersion. */
    private Intent checkWithServerOffering(long versionCode, byte[] apk) throws Exception {
        // Version name 9.1 and the note Faster scans are what the dialog test reads back from the
        // title and message views.
        server.publishVersion(versionCode, "9.1", "Faster scans", apk);
        UpdateChecker checker = new UpdateChecker(activity);
        // A one-element array, because a captured local must be effectively final and the callback
        // still has to set the flag.
        boolean[] answered = {false};
        checker.checkUpdate(new Callback<ApiResponse>() {
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                answered[0] = true;
                // Only a response whose isS is true reaches parseVersion; a failed call, or an
                // exception from parseVersion, fails the test through AssertionError.
                if (response.body().isS()) {
                    try {
                        checker.parseVersion(response.body().getD());
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }
            }

            public void onFailure(Call<ApiResponse> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        // The test continues only once AccountTest.await sees the callback has run, so the
        // started-activity check below sees whatever parseVersion launched.
        AccountTest.await(() -> answered[0]);
        // Returns null when nothing was started, which is how sameVersionOpensNothing detects that
        // no update was offered.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newerVersionOpensTheUpdateDialogWhichDownloadsTheApk() throws Exception {
        byte[] apk = new byte[20000];
        // One nonzero byte, so the downloaded file cannot match merely by being zeros of the right
        // length.
        apk[7] = 42;
        // One above the installed version code counts as newer; the same code, in the last test,
        // does not.
        Intent opened = checkWithServerOffering(AppVersionInfo.getVersionCode(activity) + 1, apk);
        assertEquals(AppUpdateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9.1", AppSettings.getInstance().getNewVer());
        AppUpdateActivity dialog = Robolectric.buildActivity(AppUpdateActivity.class, opened).setup().get();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().endsWith(" 9.1"));
        assertEquals("Faster scans", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        FileDownloadService service = Robolectric.buildService(FileDownloadService.class).create().get();
        // The shadow hands this real service's binder to the dialog when it binds
        // FileDownloadService, so the download runs in-process.
        shadowOf(dialog.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(dialog, FileDownloadService.class), service.onBind(null));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming leads to an AlertDialog whose positive button starts the download; the
        // activity finishing is taken as the download being done.
        AccountTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountTest.await(dialog::isFinishing);
        // The path is the two activity fields joined by plain concatenation, with no separator
        // added.
        File downloaded = new File(dialog.externalFilesDir + dialog.apkFileName);
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    /** The image loader's base keeps the scheme's two slashes, and a body that is no image saves nothing. */
    @Test
    public void theImageLoaderBuildsItsBaseAndSkipsABodyThatIsNoImage() throws Exception {
        // Path and file name are dropped, while scheme, host and port stay, including the two
        // slashes.
        assertEquals("http://localhost:8080", NetworkLoader.baseUrl(new URL("http://localhost:8080/pics/a.png")));
        // With invalid data disallowed, the shadow decoder yields no bitmap for the text body, so
        // saveBitmap must report false and leave no file behind.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File dir = activity.getCacheDir();
        assertFalse(new FileSaver().saveBitmap(activity, ResponseBody.create(null, "not found"), dir + "/", "a.jpg"));
        assertFalse(new File(dir, "a.jpg").exists());
    }

    @Test
    public void sameVersionOpensNothing() throws Exception {
        // Equal version codes must leave the activity with nothing started.
        assertNull(checkWithServerOffering(AppVersionInfo.getVersionCode(activity), new byte[10]));
    }
}
