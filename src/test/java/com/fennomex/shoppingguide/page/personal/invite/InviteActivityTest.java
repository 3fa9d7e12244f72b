/*
 * Runs the invite screen under Robolectric against ApiTestBase's server. Each test writes the
 * poster response, builds InviteActivity, then polls the main looper until the state under test
 * appears, because loading and image decoding finish after setup. open() is the usual entry and
 * returns once layout_action is visible. click() idles after each click so that the next click is
 * accepted. Within one test, a second open keeps the same clipboard and toast count.
 */
package com.fennomex.shoppingguide.page.personal.invite;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aixiao.goods.all.good.mall.R;
import com.fennomex.shoppingguide.ApiTestBase;
import com.fennomex.shoppingguide.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteActivityTest extends ApiTestBase {

    // 1x1 PNGs, one red and one blue
    private static final String RED = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";
    private static final String BLUE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC";
    /**
     * The share tests grant both storage permissions, in this order, up front. The denial test
     * passes them back with two denials, one result for each entry.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();
    private InviteActivity activity;

    private void open(String inviteCode) throws Exception {
        // The code goes into the JSON unchanged, so it must hold no quote or backslash. ABC123 and
        // the empty string both meet this.
        write("invite_poster.json", "{\"inviteCode\":\"" + inviteCode + "\",\"downloadAddress\":\"https://d.example/app\","
                + "\"posterList\":[\"" + RED + "\",\"" + BLUE + "\"]}");
        activity = Robolectric.buildActivity(InviteActivity.class, InviteActivity.createIntent(app)).setup().get();
        // Here a visible layout_action means the load has finished. It appears with the two
        // posters, but the retry test's empty list leaves it GONE, so that test waits on the code
        // text instead.
        idleUntil(() -> view(R.id.layout_action).getVisibility() == View.VISIBLE);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** Clicks, then lets ButterKnife's click debouncing re-enable clicks. */
    private void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private File[] savedPosters() {
        // listFiles gives null while the Pictures folder doesn't exist yet, and that counts as no
        // saved poster rather than an error.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles((dir, name) -> name.startsWith("dtk_invite_"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void opensWithCodePostersAndQrCode() throws Exception {
        open("ABC123");
        assertEquals("ABC123", ((TextView) view(R.id.tv_invite_code)).getText().toString());
        assertEquals(2, ((RecyclerView) view(R.id.recycerview)).getAdapter().getItemCount());
        // The large image and the QR code fill in after the first frame, so the test polls for
        // them. The large image starts on the first poster.
        idleUntil(() -> colorOf(view(R.id.image)) == 0xFFFF0000 && ((ImageView) view(R.id.qr_img)).getDrawable() != null);
        assertFalse(view(R.id.load_status_view).isShown());
    }

    @Test
    public void swipingCentresTheNextPosterAndShowsItLarge() throws Exception {
        open("ABC123");
        idleUntil(() -> colorOf(view(R.id.image)) == 0xFFFF0000);
        ((RecyclerView) view(R.id.recycerview)).fling(4000, 0);
        idleUntil(() -> colorOf(view(R.id.image)) == 0xFF0000FF);
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoads() throws Exception {
        server.stop();
        activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        idleUntil(() -> view(R.id.load_error).isShown());
        startServer();
        // This response is written after the restart, so the retry reads it. With no posters,
        // layout_action stays GONE.
        write("invite_poster.json", "{\"inviteCode\":\"XYZ\",\"posterList\":[]}");
        click(R.id.btn_retry);
        idleUntil(() -> "XYZ".contentEquals(((TextView) view(R.id.tv_invite_code)).getText()));
        assertFalse(view(R.id.load_status_view).isShown());
        assertEquals(View.GONE, view(R.id.layout_action).getVisibility());
    }

    @Test
    public void copyPutsTheCodeOnTheClipboardUnlessThereIsNone() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        open("");
        click(R.id.tv_copy1);
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(0, ShadowToast.shownToastCount());

        open("ABC123");
        // A second open in the same test keeps the clipboard and the toast count, so the single
        // toast expected here comes from this copy.
        click(R.id.tv_copy);
        assertEquals("ABC123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSavesThePosterWhenSignedOut() throws Exception {
        // Both permissions are already granted, so the permission request answers true at once and
        // no system prompt is raised.
        shadowOf(app).grantPermissions(STORAGE);
        // With no token the user is signed out, and share then saves the poster straight away
        // instead of offering the dialog.
        UserSession.getInstance().setToken(null);
        open("ABC123");
        click(R.id.tv_share);
        idleUntil(() -> savedPosters().length == 1);
    }

    @Test
    public void shareOffersTheDialogWhenSignedIn() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        UserSession.getInstance().setToken("token");
        open("ABC123");
        click(R.id.tv_share);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment");
        // The dialog's options are found by view tag. The one tagged 6 must be hidden, tag 2
        // shares to WEIXIN and tag 8 saves the poster.
        assertEquals(View.GONE, dialog.getView().findViewWithTag("6").getVisibility());

        dialog.getView().findViewWithTag("2").performClick();
        assertTrue(ShadowLog.getLogsForTag("UMShareAPI").get(0).msg.startsWith("share to WEIXIN:"));
        dialog.getView().findViewWithTag("8").performClick();
        assertEquals(1, savedPosters().length);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment") == null);
    }

    @Test
    public void deniedStorageGivesAToastAndSavesNothing() throws Exception {
        open("ABC123");
        click(R.id.tv_share);
        // Storage isn't granted here, so share asks through a fragment. The support library routes
        // this request code back to that fragment, which turns the two denials into false.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, savedPosters().length);
    }

    @Test
    public void backButtonCloses() throws Exception {
        open("ABC123");
        ((com.dtk.lib_view.topbar.QMUITopBar) view(R.id.top_bar)).addLeftBackImageButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
