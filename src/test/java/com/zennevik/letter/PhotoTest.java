/*
 * Tests the photo part of writing a letter. Clicking in LetterNextActivity configures the
 * PictureSelector gallery, and the test then does the gallery's work itself: it runs the
 * configured compress engine on generated JPEGs and passes the results to the configured result
 * listener. The photos are uploaded to the test server, come back as a photo list shown in the
 * grid, and can be previewed and deleted, while a delete the server refuses leaves the photo in
 * place. passGalleryGuard must run before each gallery opening, and verify mode and the compress
 * engine on its own are tested separately.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zennevik.letter.activity.LetterNextActivity;
import com.zennevik.letter.activity.PhotoPreActivity;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.selector.GlideEngine;
import com.zennevik.letter.selector.ImageFileCompressEngine;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** Job 11: photos for a letter, picked in the gallery, uploaded, shown, deleted and previewed. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /**
     * Holds the generated images; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // PictureSelector ignores an open within 600 ms of the last one, by a static clock reading that
    // outlives a test; each test's clock starts again, so every opening test moves it further.
    private static int opens;

    @Rule
    public final TestServer testServer = new TestServer();
    private LetterApplication app;

    private static void passGalleryGuard() {
        // opens increases across tests, so the first call moves the clock 1 minute, the next 2
        // minutes and so on, and each opening lands well past 600 ms after any clock reading left
        // by an earlier test.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(++opens));
    }

    @Before
    public void setUp() throws Exception {
        app = (LetterApplication) RuntimeEnvironment.getApplication();
        TestServer.initApp();
    }


    /** A real JPEG of noise, large enough that the compress engine works on it. */
    private File image(String name) throws Exception {
        // Seeding with the name's hash gives the same file name the same pixels on every run, so
        // sizes are repeatable.
        Random random = new Random(name.hashCode());
        int[] pixels = new int[600 * 600];
        for (int i = 0; i < pixels.length; i++) {
            // Every pixel is fully opaque with random RGB; noise compresses poorly, so the 600 by
            // 600 image saved at quality 100 is large.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 600, 600, Bitmap.Config.ARGB_8888);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Runs the compress engine the way the gallery does and collects source -> result. */
    private static Map<String, String> compress(SelectorConfig config, File... files) {
        ArrayList<Uri> sources = new ArrayList<>();
        for (File file : files) {
            sources.add(Uri.fromFile(file));
        }
        Map<String, String> results = new HashMap<>();
        // The engine reports each result through the listener as source path to result path, and
        // the wait ends once there is one entry per file.
        config.compressFileEngine.onStartCompress(RuntimeEnvironment.getApplication(), sources, results::put);
        TestServer.waitFor(() -> results.size() == files.length);
        return results;
    }

    private JSONObject temp() throws Exception {
        // Reads the server's current draft; the size of its photoList tells how many photos the
        // server holds for the letter.
        return testServer.call("letter/temp", new JSONObject()).getJSONObject("data");
    }

    @Test
    public void pickedPhotosAreUploadedShownDeletedAndPreviewed() throws Exception {
        testServer.loginNewUser("13100000001");
        JSONObject draft = new JSONObject();
        draft.put("letterId", 0);
        draft.put("letterType", 0);
        draft.put("letterContent", "有照片的信");
        // Saves a draft on the server and puts its id into the current letter, so the uploads that
        // follow attach to this letter.
        app.getCurrentLetterObj().setLetterId(testServer.call("letter/write", draft).getJSONObject("data").getIntValue("letterId"));
        LetterNextActivity letterNext = Robolectric.buildActivity(LetterNextActivity.class).setup().get();

        passGalleryGuard();
        // Opening the gallery is what installs the selector config that is read back on the next
        // line.
        letterNext.findViewById(R.id.letter_add_photo).performClick();
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertTrue(config.imageEngine instanceof GlideEngine);
        assertTrue(config.compressFileEngine instanceof ImageFileCompressEngine);

        // The gallery's part: compress the picks, then hand them to the app's result listener.
        File first = image("a.jpg");
        File second = image("b.jpg");
        Map<String, String> compressed = compress(config, first, second);
        ArrayList<LocalMedia> picks = new ArrayList<>();
        for (File file : new File[]{first, second}) {
            LocalMedia media = new LocalMedia();
            media.setRealPath(file.getAbsolutePath());
            // Each pick carries its compressed path, looked up by the source's absolute path,
            // because that is the file the app uploads.
            media.setCompressPath(compressed.get(file.getAbsolutePath()));
            media.setCompressed(true);
            picks.add(media);
        }
        RecyclerView grid = letterNext.findViewById(R.id.photo_recycler_view);
        testServer.holding(() -> {
            config.onResultCallListener.onResult(picks);
            return null;
        });
        // The upload is done; the photo list it asks for next is handed to the handler.
        testServer.holding(() -> null);
        // Until the main looper runs, neither the grid nor the current letter holds any photos,
        // which shows that the list is applied on the main thread and not by the worker.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(0, app.getCurrentLetterObj().getPhotoList().size());
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // With two photos in the letter the add tile is hidden.
        assertEquals(View.INVISIBLE, letterNext.findViewById(R.id.photo_add_item).getVisibility());
        assertEquals(2, app.getCurrentLetterObj().getPhotoList().size());
        assertEquals(2, temp().getJSONArray("photoList").size());
        // The upload sent the compressed copy, and the server serves it back by its URL.
        String url = app.getCurrentLetterObj().getPhotoList().get(0).getPhotoUrl();
        byte[] served = app.getOkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().bytes();
        // A served body as long as the compressed file shows that the compressed copy, not the
        // original, was uploaded.
        assertEquals(new File(compressed.get(first.getAbsolutePath())).length(), served.length);

        RecyclerView.Adapter adapter = grid.getAdapter();
        // The holder is built and bound by hand; binding it to position 1 makes its click open the
        // preview with the second photo's URL.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();
        Intent preview = shadowOf(letterNext).getNextStartedActivity();
        assertEquals(PhotoPreActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(app.getCurrentLetterObj().getPhotoList().get(1).getPhotoUrl(), preview.getStringExtra("imageUrl"));
        // Building the preview from this intent checks that it starts with the imageUrl extra.
        Robolectric.buildActivity(PhotoPreActivity.class, preview).setup();

        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.photo_delete).performClick();
        // Deleting the photo in position 0 leaves one photo in the letter, on the server and in
        // the adapter.
        TestServer.waitFor(() -> app.getCurrentLetterObj().getPhotoList().size() == 1);
        assertEquals(1, temp().getJSONArray("photoList").size());
        assertEquals(1, adapter.getItemCount());

        // A delete that the server refuses leaves the photo on the screen and in the letter.
        String apiUrl = app.getInitObj().getApiUrl();
        // Pointing the API at down/ makes the next call fail, and the server's not-found message
        // comes back as the toast.
        app.getInitObj().setApiUrl(testServer.server.getBaseUrl() + "down/");
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.photo_delete).performClick();
        TestServer.waitFor(() -> "接口不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The real API URL is restored before the checks, so later calls in this test reach the
        // working server.
        app.getInitObj().setApiUrl(apiUrl);
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, app.getCurrentLetterObj().getPhotoList().size());
    }

    @Test
    public void verifyModeAsksBeforeTheGalleryWithoutPermission() throws Exception {
        testServer.loginNewUser("13100000002");
        // With verify set to 1, tapping the add tile shows a notice dialog before the gallery
        // opens.
        app.getInitObj().setVerify(1);
        LetterNextActivity letterNext = Robolectric.buildActivity(LetterNextActivity.class).setup().get();
        passGalleryGuard();
        // The config is reset first, so a compress engine found afterwards can only have been set
        // by accepting the notice.
        SelectorProviders.getInstance().reset();
        letterNext.findViewById(R.id.photo_add_item).performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SelectorProviders.getInstance().getSelectorConfig().compressFileEngine instanceof ImageFileCompressEngine);
    }

    @Test
    public void compressEngineShrinksARealImage() throws Exception {
        File source = image("big.jpg");
        // A bare config holding only the engine shows that compression works without an activity
        // or the gallery.
        SelectorConfig config = new SelectorConfig();
        config.compressFileEngine = new ImageFileCompressEngine();
        String result = compress(config, source).get(source.getAbsolutePath());
        File compressed = new File(result);
        // The result is not empty and is smaller than the noisy source saved at quality 100.
        assertTrue(compressed.length() > 0 && compressed.length() < source.length());
    }
}
