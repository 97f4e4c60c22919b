package com.galvilio.android;

import android.os.Environment;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Thread to download an audio file from the translation's URL and save it
 * under the /LAB folder on external storage.
 */
public class DownloaderThread extends Thread {

    /** Size of the download buffer. */
    private static final int DOWNLOAD_BUFFER_SIZE = 4096;

    /** URL of the file to be downloaded. */
    private String downloadUrl = "";

    /** Parent activity. */
    private BibleMain parentActivity;

    /**
     * Must not be null. It is compared with equals() here and in run().
     */
    String Translation;
    
    String FolderName;
    
    String TrackName;
    
    Boolean fileExist = false;
    
    /**
     * Creates download thread for specified URL.
     * 
     * @param thisActivity  Parent activity.
     * @param Trans         Translation code.
     * @param inUrl         Relative path of the file to be downloaded.
     * @param bookID        Folder to save the file in.
     * @param trackName     Track name shown in messages.
     */
    public DownloaderThread(BibleMain thisActivity, String Trans, String inUrl, String bookID, String trackName) {
    	
    	Translation = Trans;

        // With a null inUrl, downloadUrl stays "" and the folder and track stay null. new URL("")
        // then throws MalformedURLException in run(), which is reported as 1005.
        if (inUrl != null) {
        	// BOL and AVD each pick their own remote and local folder. Any other code uses the NIV
        	// ones.
        	if (Translation.equals("BOL")) {
        		downloadUrl = "http://audio-bible.example/Audio/" + inUrl;
        	} else if (Translation.equals("AVD")) {
        		downloadUrl = "http://audio-bible.example/AudioVandyck/" + inUrl;
        	} else {
        		downloadUrl = "http://audio-bible.example/AudioNiv/" + inUrl;
        	}
        
        	FolderName = bookID;
        	TrackName = trackName;
        }
        
        parentActivity = thisActivity;
    }

    /**
     * Main thread function. Downloads files, updates progress bar and handles
     * errors.
     */
    @Override
    public void run() {

        // Posts the start of download to the parent activity (1004 = started).
        Message msg = Message.obtain(
                parentActivity.activityHandler,
                1004,
                0, 0, downloadUrl);
        // Handler codes: 1004 started, 1000 size info, 1002 progress in KB (arg1), 1001 completed,
        // 1006 already present, 1005 error.
        parentActivity.activityHandler.sendMessage(msg);

        try {
            // Creates input stream from URL connection object, and output file 
            // stream.
            URL url = new URL(downloadUrl);
            URLConnection conn = url.openConnection();
            conn.setUseCaches(false);
            // This is -1 when the server sends no length. -1 / 1024 gives 0, so the size shows as
            // 0 KB.
            int fileSize = conn.getContentLength();
            String fileName = "file.bin";

            // Gets the filename from URL.
            int lastSlash = url.toString().lastIndexOf('/');
            if (lastSlash >= 1) {
            	
            	if (Translation.equals("BOL")) {
            		fileName = "/LAB/" + FolderName;
            	} else if (Translation.equals("AVD")) {
            		fileName = "/LAB/AVD/" + FolderName;
            	} else {
            		fileName = "/LAB/NIV/" + FolderName;
            	}
            	
            	// This is the folder, not the file. The file name is the last URL segment. For
            	// BOL, inUrl "a/b.mp3" and bookID "5" give /LAB/5/b.mp3.
            	File outFile = new File (Environment.getExternalStorageDirectory()
            				+ fileName);
            	
            	fileName = fileName + '/' + url.toString().substring(lastSlash + 1);
            	// A folder that had to be created cannot hold the file yet, so fileExist stays
            	// false.
            	if (!outFile.exists()) {
			    	outFile.mkdirs();
			    } else {
			    	// Any file at the path counts as present. Its length is not compared with
			    	// fileSize.
			    	fileExist = checkFileExist(fileName);
			    }
            } 

            // Assigns default name, if anything goes wrong.
            if (fileName.equals("")) {
                fileName = "file.bin";
            }
            
            if (!fileExist) {
	            
	            // Posts the file size to the parent activity (1000 = info message).
	            String messageText = TrackName + " Download Started File Size " + fileSize / 1024 + " KB"  ;
	            msg = Message.obtain(
	                    parentActivity.activityHandler,
	                    1000,
	                    0, 0, messageText);
	            parentActivity.activityHandler.sendMessage(msg);
	            
	            BufferedInputStream inStream =
	                    new BufferedInputStream(conn.getInputStream());
	
	            File outFile = new File(Environment.getExternalStorageDirectory()
	                    + fileName);
	            FileOutputStream fileStream = new FileOutputStream(outFile);
	
	            BufferedOutputStream outStream =
	                    new BufferedOutputStream(fileStream, DOWNLOAD_BUFFER_SIZE);
	            byte[] data = new byte[DOWNLOAD_BUFFER_SIZE];
	            int downloadedCount = 0;
	            int current = 0;
	
	            // Main loop, it downloads data and posts updates to progress bar.
	            try {
	                while (!isInterrupted()) {
	                    current = inStream.read(data, 0, data.length);
	                    if (current < 0) {
	                        break;
	                    }
	                    outStream.write(data, 0, current);
	                    downloadedCount += current;
	
	                    // Posts message about download progress to update progress
	                    // bar (1002 = progress in KB).
	                    int downloaded = downloadedCount / 1024;
	                    msg = Message.obtain(
	                            parentActivity.activityHandler,
	                            1002,
	                            downloaded, 0);
	                    parentActivity.activityHandler.sendMessage(msg);
	                }
	            } catch (IOException e) {
	                // A broken download would count as present next time, so it is deleted like an
	                // interrupted one, with its streams closed, before the error is reported.
	                outFile.delete();
	                inStream.close();
	                outStream.close();
	                throw e;
	            }
	
	            // Closes input and output streams.
	            outStream.close();
	            fileStream.close();
	            inStream.close();
	
	            // If interrupted, deletes downloaded file, otherwise reports
	            // completion (1001).
	            if (isInterrupted()) {
	                // Deleting the partial file keeps checkFileExist from treating it as a
	                // finished download next time.
	                outFile.delete();
	            } else {
	                messageText = TrackName + " Download completed";
	                msg = Message.obtain(
	                        parentActivity.activityHandler,
	                        1001,
	                        0, 0, messageText);
	                parentActivity.activityHandler.sendMessage(msg);
	            }
            } else {
            	
            	// 1006 = file already exists
            	String messageText = TrackName + " already Exist";
                msg = Message.obtain(
                        parentActivity.activityHandler,
                        1006,
                        0, 0, messageText);
                parentActivity.activityHandler.sendMessage(msg);
            }
        } catch (MalformedURLException e) {
            // 1005 = download error
            String messageText = parentActivity.getString(R.string.error_message_bad_url);
            msg = Message.obtain(
                    parentActivity.activityHandler,
                    1005,
                    0, 0, messageText);
            parentActivity.activityHandler.sendMessage(msg);
        } catch (FileNotFoundException e) {
            String messageText = parentActivity.getString(R.string.error_message_file_not_found);
            msg = Message.obtain(
                    parentActivity.activityHandler,
                    1005,
                    0, 0, messageText);
            parentActivity.activityHandler.sendMessage(msg);
        } catch (Exception e) {
            String messageText = parentActivity.getString(R.string.error_message_general);
            msg = Message.obtain(
                    parentActivity.activityHandler,
                    1005,
                    0, 0, messageText);
            parentActivity.activityHandler.sendMessage(msg);
        }
    }

	/**
	 * fileName must start with '/' because it is appended directly to the external storage path.
	 */
	private Boolean checkFileExist(String fileName) {
		
		Boolean exist = false;
		File checkFile = new File (Environment.getExternalStorageDirectory()
				+ fileName);
		
		if (!checkFile.exists()) {
			exist = false;
		} else {
			exist = true;
		}
		
		return exist;
	}
}
