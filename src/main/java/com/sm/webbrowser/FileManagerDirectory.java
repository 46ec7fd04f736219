/*
 * Lists the downloaded media files of whichever folder the browser in front saves into, and opens
 * a tapped one with ACTION_VIEW. onCreate sets AppState.hiddenFolderEnabled before building the
 * LockedFileFinder, then keeps the full paths it returns in paths. Only the names are shown, at
 * the same positions, so a list position leads straight to its file. When there are no files, the
 * downloads_empty view is shown instead.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.filetabs.LockedFileFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Downloads screen of both browsers: the supported media files of the download folder in use
 * (LockedFileFinder); a tap opens one in an app that views its MIME type.
 */
public class FileManagerDirectory extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Full paths in list order, filled once in onCreate; onItemClick looks up its file here by
	 * position.
	 */
	List paths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_manager);
		// LockedFileFinder lists the folder that the browser in front downloads into.
		AppState.hiddenFolderEnabled = DialogUtil.hiddenFolderInUse(BrowserActivity.instance);
		paths = new LockedFileFinder(this).getFileList();
		List names = new ArrayList();
		for (int i = 0; i < paths.size(); i++)
			names.add(new File((String) paths.get(i)).getName());
		ListView list = (ListView) findViewById(R.id.downloads_list);
		list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, names));
		list.setEmptyView(findViewById(R.id.downloads_empty));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = new File((String) paths.get(position));
		String name = file.getName();
		// For a name without a dot, lastIndexOf gives -1, so the whole name is taken as the
		// extension; an unknown extension gives a null type.
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), mimeType);
		try {
			// With no app able to view the type, startActivity throws ActivityNotFoundException,
			// which becomes a toast.
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			DialogUtil.showMessage(this, getString(R.string.downloads_no_app));
		}
	}
}
