/*
 * Handles a download-complete broadcast. It decrements the pending-download counter, looks the
 * download up in DownloadManager by its ID, shows a success or failure toast, and removes the
 * queue entry. When AppState.encryptionEnabled is set, it then finds the file in the hidden
 * folder, passes its leading bytes through AppState.swapNibbles in place, and renames the file
 * with an enc_ prefix. Any exception that escapes shows the failure toast.
 */
package com.sm.webbrowser;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;

import com.pragmaticapps.hiddenwebbrowser.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

class DownloadCompleteReceiver2 extends BroadcastReceiver {
	 final AppState activity;

	 DownloadCompleteReceiver2(AppState appState){
		activity = appState;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			// The counter drops before anything else, so it decreases even when the lookup below
			// fails or reports an error.
			AppState.pendingDownloads--;
			String fileName ="";
			Bundle extras = intent.getExtras();
			DownloadManager.Query q = new DownloadManager.Query();
			long downloadID = extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
			System.out.println("SMWebBroMainActivity.enclosing_method() downloadID "+downloadID);
			q.setFilterById(downloadID);

			Cursor c = ((DownloadManager) activity.context.getSystemService(Context.DOWNLOAD_SERVICE)).query(q);
			// If no row matches the ID, fileName stays empty and the code still goes on to remove
			// a queue entry under that empty name.
			if (c.moveToFirst()) {
				int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
				if (status == DownloadManager.STATUS_SUCCESSFUL) {
					// process download
					fileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
					AppState.showToast(activity, activity.getString(R.string.downloadComplete)+fileName);
				}else{
					AppState.showToast(activity, activity.getString(R.string.downloadexception));
					c.close();
					return;
				}
			}
			c.close();

			DownloadFolderView.removeQueueEntry(context, fileName);

			if(AppState.encryptionEnabled){
				// A name that already starts with enc_ or dec_ is left as it is, which keeps this
				// receiver from rewriting a file it has already renamed.
				if(!fileName.startsWith("enc_") && !fileName.startsWith("dec_")){
					AppState.log("DownloadImage inside BroadcastReceiver fileName "+fileName);
					String folder = "/abcd";
					if(!AppState.encryptionEnabled){
					}else{
						// The folder name comes from the wbhfoldername entry in the wbhLockSetting
						// preferences. If that entry is unset, string concatenation puts the text
						// null into the path.
						String passwordFolderNamefromSettings = activity.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE).getString("wbhfoldername", null);
						folder = "/.abcd_"+passwordFolderNamefromSettings;
					}
					
					String filePath = Environment.getExternalStorageDirectory().toString()+folder+"/"+fileName;
					File file = new File(filePath);
					if(!file.exists()){
						AppState.log("DownloadImage inside BroadcastReceiver file not exist "+fileName);
						return;
					}else{
						// How many leading bytes are rewritten depends on the detected type: 100
						// for images, 1000 for video, 300 for audio. Any other type returns here
						// untouched.
						int range = 0;
						if(FileTypeChecker.isImage(file)){
							range=100;
						}else if(FileTypeChecker.isVideo(file)){
							range=1000;
						}else if(FileTypeChecker.isAudio(file)){
							range=300;
						}else{
							return;
						}
					
						try {
					        RandomAccessFile raf = new RandomAccessFile(file, "rw");  
					        // Each byte is read and written back at the same offset, so the file
					        // length does not change. On a file shorter than range, readByte
					        // throws EOFException. The catch below swallows it, and the file is
					        // not renamed.
					        for(int i = 0; i < range; i++){
					          raf.seek(i);
					          byte temp = AppState.swapNibbles(raf.readByte());
					          raf.seek(i); 
					          raf.write(temp);
					        } 
					        raf.close();
					        
					         folder = "/abcd";
							if(!AppState.encryptionEnabled){
							}else{
								String passwordFolderNamefromSettings = activity.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE).getString("wbhfoldername", null);
								folder = "/.abcd_"+passwordFolderNamefromSettings;
							}
							
							// The file stays in the same folder and only gains the enc_ prefix.
							String fileNewPath = Environment.getExternalStorageDirectory().toString()+folder+"/"+"enc_"+file.getName();
							AppState.log("DownloadImage inside BroadcastReceiver fileNewPath "+fileNewPath);
					        File newFile = new File(fileNewPath);
					        file.renameTo(newFile);
							// The new path is handed to AppState.scanFile once the rename has been
							// requested.
							AppState.scanFile(newFile);
							AppState.log("DownloadImage inside BroadcastReceiver newFile "+newFile);
					    }catch (IOException ee) {   
					    }catch(Exception e2){   
					    }
					}
				}else{
					AppState.log("DownloadImage inside BroadcastReceiver fileName "+fileName +" wrong filename");
				}
			}
		}catch(Exception e){
			AppState.showToast(activity, activity.getString(R.string.downloadexception));
			e.printStackTrace();
		}
	}
	
	
	 
	
}
