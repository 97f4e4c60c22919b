/*
 * Runs BibleMain's download and play buttons under Robolectric against a local HTTP server that
 * holds one recording, Audio/01/02.mp3. Before each test the recording is written to a temporary
 * folder and AudioServer serves it on the port in the http.proxyPort system property. Each test
 * saves BookID and ChapterNum before starting the screen, because BibleMain reads them in
 * onCreate. The helpers then idle the main looper, so the messages posted to activityHandler and
 * the player's prepared callback run before anything is asserted.
 */
package com.galvilio.android;

import static com.galvilio.android.Screens.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import audioserver.AudioServer;

/** BibleMain's download and play buttons, against the stand-in recordings server. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

	/**
	 * Ten thousand bytes whose last byte is set to 7 before each test, so a copy cut short never
	 * equals the whole recording.
	 */
	private static final byte[] RECORDING = new byte[10000];
	private HttpServer server;
	private File served;

	@Before
	public void serveGenesisTwo() throws Exception {
		Screens.prepareDatabase();
		served = Files.createTempDirectory("recordings").toFile();
		// Book 1, chapter 2 under the Audio folder, the folder BibleMain streams from when
		// Translation is BOL.
		File recording = new File(served, "Audio/01/02.mp3");
		recording.getParentFile().mkdirs();
		RECORDING[9999] = 7;
		Files.write(recording.toPath(), RECORDING);
		server = AudioServer.start(Integer.getInteger("http.proxyPort"), served);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Opens BibleMain on the chapter and presses download, then lets the download end. */
	private BibleMain download(int chapter) throws Exception {
		prefs().edit().putInt("BookID", 1).putInt("ChapterNum", chapter).commit();
		BibleMain main = Screens.start(BibleMain.class);
		main.findViewById(R.id.download).performClick();
		// The join is bounded at ten seconds, so a download that never ends cannot hang the test.
		main.downloaderThread.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void downloadSavesTheChapterOnceAndReportsAMissingOne() throws Exception {
		download(2);
		// With BOL there is no translation folder under LAB, so the file lands at LAB/01/02.mp3.
		File saved = new File(Environment.getExternalStorageDirectory(), "LAB/01/02.mp3");
		assertArrayEquals(RECORDING, Files.readAllBytes(saved.toPath()));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(Screens.app().getString(R.string.progress_dialog_title_downloading), shadowOf(progress).getTitle());
		assertEquals("تم تحميل 9 KB", shadowOf(progress).getMessage());
		assertFalse(progress.isShowing());
		assertEquals("تم التحميل بنجاح\nالتكوين 2 Download completed", ShadowToast.getTextOfLatestToast());

		// A one-byte file in place of the recording: its unchanged length afterwards shows the
		// second download kept it rather than fetching it again.
		Files.write(saved.toPath(), new byte[] { 1 });
		download(2);
		assertEquals("التكوين 2 already Exist", ShadowToast.getTextOfLatestToast());
		assertEquals(1, saved.length());

		// The server holds no chapter 3, so this download must end in the file-not-found error.
		download(3);
		assertEquals(Screens.app().getString(R.string.error_message_file_not_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDownloadThatBreaksOffIsDeletedSoTheNextOneFetchesItWhole() throws Exception {
		server.stop(0);
		// This server takes over the freed port. It sends a 200 with no length, writes half the
		// recording and then throws, so the transfer breaks off partway.
		HttpServer breaking = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
				Integer.getInteger("http.proxyPort")), 0);
		breaking.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(RECORDING, 0, 5000);
				exchange.getResponseBody().flush();
				throw new IOException("the connection breaks off");
			}
		});
		breaking.start();
		download(2);
		breaking.stop(0);
		assertEquals(Screens.app().getString(R.string.error_message_general), ShadowToast.getTextOfLatestToast());
		File saved = new File(Environment.getExternalStorageDirectory(), "LAB/01/02.mp3");
		// The partial file must be gone, or the next download would report it as already there.
		assertFalse(saved.exists());

		server = AudioServer.start(Integer.getInteger("http.proxyPort"), served);
		download(2);
		assertEquals("تم التحميل بنجاح\nالتكوين 2 Download completed", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(RECORDING, Files.readAllBytes(saved.toPath()));
	}

	/** Presses play, lets the player prepare, and gives back what it plays. */
	private static DataSource play(BibleMain main) {
		main.findViewById(R.id.playAudio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The player starts only in onPrepared, after prepareAsync, which is why the looper is
		// idled first.
		assertTrue(main.mediaPlayer.isPlaying());
		assertTrue(prefs().getBoolean("AudioPlaying", false));
		return shadowOf(main.mediaPlayer).getDataSource();
	}

	@Test
	public void playPlaysTheDownloadedFileOrStreamsTheChapterAndStopsOnASecondPress() throws Exception {
		DataSource url = DataSource.toDataSource("http://audio-host.example/Audio/01/02.mp3");
		DataSource saved = DataSource.toDataSource(new File(Environment.getExternalStorageDirectory(), "LAB/01/02.mp3").getPath());
		// The shadow player prepares only sources that have media info registered: a 60000 ms
		// length and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(url, new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.addMediaInfo(saved, new ShadowMediaPlayer.MediaInfo(60000, 0));
		prefs().edit().putInt("BookID", 1).putInt("ChapterNum", 2).commit();
		BibleMain streaming = Screens.start(BibleMain.class);
		// No saved file exists yet and AudioUrlPath is unset, so playAudio streams from the Audio
		// folder.
		assertEquals(url, play(streaming));
		// The second press finds PlayPressed set, so stopAudio releases the player, nulls it and
		// saves PlayPressed as false.
		streaming.findViewById(R.id.playAudio).performClick();
		assertNull(streaming.mediaPlayer);
		assertFalse(prefs().getBoolean("PlayPressed", true));

		BibleMain downloaded = download(2);
		// Once the file is downloaded, playAudio takes the local path before any stream.
		assertEquals(saved, play(downloaded));
	}
}
