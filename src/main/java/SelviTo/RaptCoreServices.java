/*
 * Serves string-keyed requests from a host layer through Query (int results), QueryString (text)
 * and QueryBytes (byte arrays), along with plain file helpers and a backup/restore feature.
 * Downloads and uploads run as AsyncTasks held in slot lists; the slot index is the handle the
 * host later polls for progress (0 to mProgressGranularity) and uses to collect the bytes, which
 * frees the slot. Backup and restore use a blocking handshake: StartWaiting, then OpenFilePicker,
 * then Wait spins until onActivityResult calls FinishWaiting with the picked folder stored in
 * mFilePickerResult. Images are returned as raw ARGB_8888 pixel rows followed by width and height.
 * SetActivity must run before nearly everything else, since most methods go through mActivity or
 * mAssets.
 */
package SelviTo;

import app.gameservices.DismissClickListener;
import app.gameservices.ProgressOverlayRunnable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.documentfile.provider.DocumentFile;
import androidx.documentfile.provider.TreeDocumentFile;

import c.a.d.a.v;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

//-------------------------------------------------------------------------------
// RAPT CORE SERVICES
//-------------------------------------------------------------------------------
@Keep
public class RaptCoreServices
{
/**
 * Set by SetActivity; the file helpers, pickers, dialogs and progress overlay all dereference it.
 */
public Activity mActivity;
public AssetManager mAssets;
/**
 * Returned as-is for the core:commandline string query.
 */
public String mCommandLine = "";
public String mVersion;
/**
 * Maximum for the backup/restore progress bar; set to the number of files so that each copied file
 * is one step.
 */
public int mProgressMax = 0;
/**
 * Scale shared by download and upload progress: 0 means just started and 10000 means finished or
 * failed, so 2500 means a quarter done.
 */
static public final int mProgressGranularity = 10000;
public ProgressBar mProgressBar = null;
public LinearLayout mProgressBarView = null;
/**
 * Stored before the overlay runnable is posted to the UI thread.
 */
public String mProgressBarText;
/**
 * Written by onActivityResult: null means the picker was cancelled or no backup was found.
 * DoLocalRestore may later repoint it to a "files" subfolder.
 */
public DocumentFile mFilePickerResult = null;
/**
 * Size of the last image decoded by QueryBytes, reported by the core:lastimagewidth and
 * core:lastimageheight queries.
 */
public int mLastBitmapWidth = 0;
public int mLastBitmapHeight = 0;

/**
 * Reuses the first null slot, left by GetDownload, or appends a new one. For example, the list [A,
 * null, C] gives slot 1. The returned index is the handle for GetDownloadProgress and GetDownload.
 */
public int StartDownload( String url ) {
	int i;
	
	//find the next available slot or create a new one
	DownloadTask task = new DownloadTask(mActivity);
	for (i = 0; i < mDownloadList.size(); i++) {
		if (mDownloadList.get(i) == null) {
			mDownloadList.set(i, task);
			break;
		}
	}
	// i reaches the list size only when the loop ended without a break, meaning no free slot was
	// found.
	if (i == mDownloadList.size()) {
		mDownloadList.add(task);
		i = mDownloadList.size()-1;
	}
	
	// execute task
	task.execute(new String[]{ url });
	
	// The caller keeps this index to poll progress and to collect the data.
	return i;
}
	
/**
 * Same slot scheme as StartDownload, but for UploadTask. The payload is assigned before execute so
 * that the background thread sees it.
 */
public int StartUpload( String url, byte[] bytes ) {
	int i;
	
	//find the next available slot or create a new one
	UploadTask task = new UploadTask(mActivity);
	for (i = 0; i < mUploadList.size(); i++) {
		if (mUploadList.get(i) == null) {
			mUploadList.set(i, task);
			break;
		}
	}
	if (i == mUploadList.size()) {
		mUploadList.add(task);
		i = mUploadList.size()-1;
	}
	
	// execute task
	task.payload = bytes;
	// The URL is passed as the single task input, read back as input[0] in doInBackground.
	task.execute(new String[]{ url });
	
	return i;
}
	
// Download methods
public ArrayList<DownloadTask> mDownloadList = new ArrayList<DownloadTask>();
public ArrayList<UploadTask> mUploadList = new ArrayList<UploadTask>();

/**
 * Fetches a URL into memory on a background thread. progress is written there and polled through
 * GetDownloadProgress, and output is collected by GetDownload.
 */
class DownloadTask extends AsyncTask {

	// public Members
	public int progress = 0;
	/**
	 * Holds the whole response body; it is reset on any failure so that GetDownload returns an
	 * empty array.
	 */
	public ByteArrayOutputStream output = new ByteArrayOutputStream();
	
	/**
	 * The context argument is not stored.
	 */
	public DownloadTask(Context context){ }
	
    @Override
    public Object doInBackground(Object[] inputs) {
		String[] input = (String[])inputs;
		
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		try
		{
			URL url = new URL(input[0]);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.connect();
			
			// Any status other than 200 clears the data, marks the task complete and returns the
			// status text as the task result. The finally block still runs.
			if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				output.reset();
				progress = mProgressGranularity;

				return "Server returned HTTP " + urlConnection.getResponseCode() + " " +
										urlConnection.getResponseMessage();
			}
			
			// getContentLength gives -1 when the server sends no length. Progress then stays 0
			// until the finally block sets it to complete.
			int fileLength = urlConnection.getContentLength();
			inputStream = urlConnection.getInputStream();
			
			byte data[] = new byte[4096];
			int count;
			int total = 0;
			
			while ((count = inputStream.read(data)) != -1) {
				output.write(data, 0, count);
				total += count;
				// Scales bytes read to the granularity; for example, 1024 of 4096 bytes gives 0.25
				// * 10000 = 2500.
				if (fileLength > 0)
					progress = (int)(((float)total / (float)fileLength) * mProgressGranularity);
			}
		} catch (Exception ex) {
			// Partial data is dropped so that callers never see a truncated body.
			output.reset();
			Out("Download exception = " + ex.toString());
			Out("Double check res/xml/network_security_config!");
			
			return ex.toString();

		} finally {
			if( inputStream != null ) {
				try {
					inputStream.close();
				} catch (IOException ignored) { 
				}
			}
			
			if( urlConnection != null )
				urlConnection.disconnect();
				
			// Runs on success, on an HTTP error and on an exception, so a poller always eventually
			// sees 10000.
			progress = mProgressGranularity;
		}
		// A null result means success; failures return a message string.
		return null;
    }
}

/**
 * POSTs the payload as multipart/form-data with an empty "metadata" part followed by a binary file
 * part, then reads the server response into output for GetUpload.
 */
class UploadTask extends AsyncTask {
	public int progress = 0;
	public byte[] payload;
	public ByteArrayOutputStream output = new ByteArrayOutputStream();

	
	public UploadTask(Context context){ }
	
	
	@Override
	public Object doInBackground(Object[] params) {
		String[] input = (String[])params;
		String lineEnd = "\r\n";
		String twoHyphens = "--";
		// Each part starts with "--" plus this boundary, and the body ends with the trailer built
		// from it.
		String boundary =  "---------------------------boundary";
		// closing boundary, written after the file data
		String trailer = lineEnd + twoHyphens + boundary + twoHyphens + lineEnd;
		//------------------
		progress = 0;

		HttpURLConnection connection = null;
		DataOutputStream outputStream = null;
		InputStream inputStream = null;
		// Headers of the file part, joined into the header string below.
		String lineEnd2 = "Content-Disposition: form-data; name=\"upload_file\"; filename=\"file.dat\"";
		String lineEnd3 = "Content-Type: application/octet-stream";
		String lineEnd4 = "Content-Transfer-Encoding: binary\r\n";

		int bytesRead;
		byte[] buffer;
		// Chunk size used both for sending the payload and for reading the reply.
		int maxBufferSize = 1024;

		try
		{ 
		  URL url = new URL(input[0]);
		  connection = (HttpURLConnection) url.openConnection();
			// Connect and read each give up after 10 seconds, and an expired timeout lands in the
			// catch block.
			connection.setConnectTimeout(10 * 1000); //ten seconds
			connection.setReadTimeout(10 * 1000);//ten seconds
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			
		  connection.setRequestMethod("POST");

		  connection.setRequestProperty("User-Agent", "Rapt-Network-Agent/1.0");
		  connection.setRequestProperty("Connection", "Keep-Alive");
		  connection.setRequestProperty("Cache-Control", "no-cache");
		  connection.setRequestProperty(
		      "Content-Type", "multipart/form-data; boundary=" + boundary);
			
		  //setup metadata string
		  String hdString = twoHyphens + boundary + lineEnd +
					"Content-Disposition: form-data; name=\"metadata\"" + lineEnd + lineEnd +
					lineEnd;
			
		  // length of the file part: payload plus closing boundary
		  long payloadLength = payload.length + trailer.length();

		  //setup multipart header (needed to get content length)
		  String header = twoHyphens + boundary + lineEnd +
		                    lineEnd2 + "\r\n" +
										lineEnd3 + "\r\n" +
		                    lineEnd4 +
		                    "Content-Length: " + payloadLength + lineEnd +
		                    lineEnd;

		  // Everything sent before the raw payload: the empty metadata part, then the file part's
		  // headers, including the part's own Content-Length (payload plus trailer). String
		  // lengths equal byte counts here because writeBytes emits one byte per character and
		  // these strings are ASCII.
		  String content = hdString + header;

		  //pre-calc total content length
		  long totalLength = content.length() + payloadLength;
	
		  //set the content length on the connection
		  connection.setRequestProperty("Content-length", "" + totalLength);
		  // Fixed-length streaming needs the exact byte count; totalLength covers content, payload
		  // and trailer, which matches everything written below.
		  connection.setFixedLengthStreamingMode((int)totalLength);
		
		  connection.connect();
		
		  outputStream = new DataOutputStream( connection.getOutputStream() );

		  // Writes the metadata part and file-part headers before any payload bytes.
		  outputStream.writeBytes(content);
		  outputStream.flush();

		  // read file and write it into form...
	      
		  buffer = new byte[maxBufferSize];
			
			//read from the buffer in increments with the passed size
			InputStream fileInputStream = new BufferedInputStream(new ByteArrayInputStream(payload));
			
			// Running count of payload bytes sent, used for progress.
			int gross = 0;
	    
		  while ((bytesRead = fileInputStream.read(buffer)) != -1) { 
		      outputStream.write(buffer, 0, bytesRead);
		      outputStream.flush();
		      gross += bytesRead;
					// Capped at 9999 so that the task only reads as complete after the reply is
					// read. For example, with a payloadLength of 2000 and 1000 bytes sent,
					// progress is 5000.
					progress = Math.min(mProgressGranularity-1, (int)(((float)gross/(float)payloadLength)*mProgressGranularity));
		  }
		    
		  // send multipart form data necesssary after file data...
		  outputStream.writeBytes(trailer);
		  outputStream.flush();
		  // Closing the request stream finishes the body before the response is requested.
		  outputStream.close();

			// The reply body is kept in output so that GetUpload can return it.
			inputStream = new BufferedInputStream(connection.getInputStream());
			
			while ((bytesRead = inputStream.read(buffer)) != -1)
			{
				output.write(buffer, 0, bytesRead);
			}
			
			progress = mProgressGranularity;
			
		  return null;
		} catch (Exception ex) {
			// Marks completion on failure as well, so pollers stop waiting.
			progress = mProgressGranularity;
			
		Out("Upload Exception: " + ex.toString());
		Out("Double check res/xml/network_security_config!");
			
			return ex.toString();
		
		} finally {
			// The finally block sets the final progress on every path.
			if (connection != null)
				connection.disconnect();
			progress = mProgressGranularity;
		}
	}
}

	/**
	 * Recursively mirrors a local tree into a document tree. Folders are recreated with
	 * createDirectory, and files are copied into the current target. Each file advances the
	 * progress bar by one, matching CountFiles(File) on the same source. A failed copy sets
	 * mWaitingResult to 0 but the walk continues.
	 */
	public void BackupDirectory( File inDir, DocumentFile backupRoot  )  {
		if (inDir.isDirectory()) {
			String children[];

			//get all the files from a directory
			children = inDir.list();
			DocumentFile target;
			// Indexes the names from list() by the count from listFiles(); both read the same
			// directory.
			for (int i=0; i<inDir.listFiles().length; i++) {
				Out("Backup: " + children[i].toString());
				
				if (new File(inDir, children[i]).isDirectory())
					target = backupRoot.createDirectory(children[i]);
				else
					target = backupRoot;
				
				BackupDirectory(new File(inDir, children[i]), target); 
			}
		} else {
			// backup file
			TreeDocumentFile btDoc = (TreeDocumentFile)backupRoot;
			TreeDocumentFile bFile = null;
			String fn = inDir.getName();
			Uri uri = TreeDocumentFile.createFile( btDoc.mContext, btDoc.mUri,"application/octet-stream",fn);
			if (uri != null)
				bFile = new  TreeDocumentFile(btDoc, btDoc.mContext, uri);
			
			try (InputStream  in = new FileInputStream(inDir.getAbsolutePath());
				OutputStream out = mActivity.getContentResolver().  openOutputStream( bFile.mUri)) {
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				 
				while ((len = in.read(buf)) > 0){
					out.write(buf, 0, len);
				}
				out.flush();
			} 
			catch (Exception e) 
			{ 
				Out("FAIL " + fn + "  --> " + e);
				// Turns the result reported by core:getresult into failure; onActivityResult had
				// set it to 1.
				mWaitingResult = 0;
			}
			// Runs after every file, whether the copy succeeded or not.
			mProgressBar.incrementProgressBy(1);
		}
	}
	
	/**
	 * Counts files under a document tree. An entry counts as a file when its mt string is
	 * non-empty and is not the directory MIME type; otherwise, if it is a directory, it is counted
	 * recursively.
	 */
	public int CountFiles(DocumentFile dFile)
	{
		int count = 0;
		DocumentFile[] children = dFile.listFiles();
		for (DocumentFile child : children) {
			//if its a file get the file size into the total
			TreeDocumentFile treeChild = (TreeDocumentFile)child;
			String mt = v.a(treeChild.mContext, treeChild.mUri);
			boolean isFile = !DocumentsContract.Document.MIME_TYPE_DIR.equals(mt) && !TextUtils.isEmpty(mt);

			if (isFile)
				count++;
			else if (child.isDirectory())
				count += CountFiles(child);
		}
		return count;
	}
	
	/**
	 * Depth-first delete: files and subfolders first, then the folder itself. Exceptions are
	 * swallowed so that one failure does not stop the rest.
	 */
	public void DeleteBackup(DocumentFile dFile)
	{
		DocumentFile[] children = dFile.listFiles();
		for (DocumentFile child : children) {
			if (child.isDirectory())
				DeleteBackup(child);
			else {
				try 
				{
					DocumentsContract.deleteDocument( 
						((TreeDocumentFile)child).mContext.getContentResolver(), 
						((TreeDocumentFile)child).mUri);
				} 
				catch (Exception ex) {}
			}
		}
		
		// Removes the now-emptied folder itself, including the top-level one passed in.
		try 
		{
			DocumentsContract.deleteDocument( 
				((TreeDocumentFile)dFile).mContext.getContentResolver(), 
				((TreeDocumentFile)dFile).mUri);
		} catch (Exception ex) {}
	}
	
	/**
	 * Blocks the calling thread until the tree picker answers through onActivityResult with
	 * request code 2000, then copies the app's files folder into "<name>.backup" under the picked
	 * folder.
	 */
	public void DoLocalBackup()
	{
		StartWaiting();
		
		// OpenFilePicker ignores the Uri argument, so an empty one is enough; 2000 selects the
		// backup branch in onActivityResult.
		OpenFilePicker(new Uri.Builder().build(), 2000);
		
		Wait();
		
		// (cancelled)  just return
		if (mFilePickerResult == null) return;
		
		// no async in this mode, so progress won't update properly
		mProgressMax = 10;
		// Shows the overlay with a provisional maximum of 10, which is replaced once the files are
		// counted.
		ShowProgressBar("Backing up files...");
		
		File sourceFile = new File(QueryString("core:getsandboxfolder", "core:getsandboxfolder"));
		
		// One progress step per file copied by BackupDirectory.
		mProgressMax = CountFiles(sourceFile);
		mProgressBar.setMax(mProgressMax);
		
		// remove any previous backup folder
		DocumentFile dFile = mFilePickerResult;
		// Uses the last segment of the package name; for example, com.example.game gives
		// "game.backup".
		String inApp = getApplicationName()+".backup";
		DocumentFile[] backupDocs = dFile.listFiles();
		DocumentFile deleteme = null;
		for (DocumentFile child : backupDocs) {
			if (inApp.equals( child.getName() )) {
				deleteme = child;
				break;
			}
		}
		if (deleteme != null) {
			// An old backup is deleted so the new one does not merge with stale files.
			DeleteBackup(deleteme);
		}
		
		// create the target folder
		DocumentFile btroot = mFilePickerResult.createDirectory(getApplicationName()+".backup");

		// Copies the sandbox contents directly into btroot, not inside a subfolder.
		BackupDirectory(sourceFile, btroot);

		// Releases the waiting state while keeping mWaitingResult, which is 1 from the picker
		// unless a copy failed.
		FinishWaiting();
		mProgressBarView.setVisibility(View.INVISIBLE);
		mProgressBarView = null;
		mProgressBar = null;
	}
	
	/**
	 * Returns the direct subfolder named "<name>.backup", or null when the picked folder has none.
	 */
	public DocumentFile DoesBackupExist(DocumentFile dFile)
	{
		String inApp = getApplicationName()+".backup";
		DocumentFile backupRoot = null;
		DocumentFile[] backupDocs = dFile.listFiles();
		for (DocumentFile child : backupDocs) {
			if (child.isDirectory() && child.getName().equals(inApp)) {
				backupRoot = child;
				break;
			}
		}
		return backupRoot;
	}
	
	/**
	 * Uses request code 2001, so by the time Wait returns, onActivityResult has already checked
	 * the pick and pointed mFilePickerResult at the backup folder itself.
	 */
	public void DoLocalRestore()
	{
		StartWaiting();
		
		Uri iniuri = new Uri.Builder().build();
		OpenFilePicker(iniuri, 2001);

		Wait();

		// (cancelled)  just return
		if (mFilePickerResult == null) return;
		
		String targetPath = QueryString("core:getsandboxfolder", "core:getsandboxfolder");
		
		DocumentFile[] children = mFilePickerResult.listFiles();

		mProgressMax = 10;
		ShowProgressBar("Restoring files...");
		// Counts every file in the whole backup folder, before any narrowing to a "files"
		// subfolder.
		mProgressMax = CountFiles(mFilePickerResult);
		mProgressBar.setMax(mProgressMax);
		
		for (DocumentFile child : children) {
			// If the backup holds a "files" folder, the restore starts from there; otherwise it
			// uses the backup folder itself.
			if (child.isDirectory() && child.getName().contentEquals("files"))
			{
				mFilePickerResult = child;
				break;
			}
		}

		// The sandbox folder is deleted first, so a restore replaces its contents instead of
		// merging with them. RestoreDirectory recreates the parent folders.
		DeleteDirectory(targetPath);
		
		// Root and start folder are the same, so paths are made relative to this folder.
		RestoreDirectory(mFilePickerResult, mFilePickerResult, targetPath);
		
		FinishWaiting();
		mProgressBarView.setVisibility(View.INVISIBLE);
		mProgressBarView = null;
		mProgressBar = null;
		
	}
	
	/**
	 * Counts regular files recursively. A null listFiles result, such as an unreadable folder,
	 * adds nothing.
	 */
	public int CountFiles(File startFile)
	{
		int totalCount = 0;
		//recursively execute the recursion function for
		//each directory, where each is a startpoint
		if (startFile.isDirectory()) {
			File[] files = startFile.listFiles();
			if (files != null) {
				for (File f : files) {
					if (f.isFile())
						totalCount++;
					else if (f.isDirectory())
						totalCount += CountFiles(f);
				}
			}
		}
		return totalCount;
	}
	
	/**
	 * Deletes children before their parent, because File.delete does not remove a non-empty
	 * directory.
	 */
	public void _DeleteDirectory(File dir) {
		if (dir.isDirectory()) {
			for (File f : dir.listFiles())
				_DeleteDirectory(f);
		}
		dir.delete();
	}
	
	public void DeleteDirectory( String sDirName ) {
		File dir = new File(sDirName);
		_DeleteDirectory(dir);
	}
	
	/**
	 * Each file's target path is targetRoot plus the file's URI path with the root's URI path
	 * length cut off the front. For example, a root path P and a file path P + "/save/a.dat" give
	 * targetRoot + "/save/a.dat".
	 */
	public void RestoreDirectory( DocumentFile sourceRoot, DocumentFile copyDir, String targetRoot )  {
		DocumentFile[] children = copyDir.listFiles();
		
		String sourcePath = "";
		for (DocumentFile source : children) {
			if (source.isDirectory()) {
				RestoreDirectory(sourceRoot, source, targetRoot);
			}
			else {
				sourcePath = ((TreeDocumentFile)source).mUri.getPath();
				sourcePath = sourcePath.substring(((TreeDocumentFile)sourceRoot).mUri.getPath().length());
				
				if (sourcePath != null) {
					String newPath = targetRoot + sourcePath;
					
					// save new path
					File fout = new File( newPath );
					
					// create the path
					fout.getParentFile().mkdirs();
					Out("mkdir: " + fout.getParentFile().toString());
					
					try (FileOutputStream  out = new FileOutputStream(fout.getAbsolutePath());
						InputStream in = mActivity.getContentResolver().openInputStream(((TreeDocumentFile)source).mUri)) {
						// Transfer bytes from in to out
						byte[] buf = new byte[1024];
						int len;
         
           
						while ((len = in.read(buf)) > 0){
							out.write(buf, 0, len);
						}
						out.flush();
						
						Out("Restored " + newPath);
						// Here the bar only advances on a successful copy.
						mProgressBar.incrementProgressBy(1);
					} 
					catch (Exception e) 
					{ 
						Out("FAIL " + newPath + "  --> " + e);
						// Marks the restore as failed for core:getresult while the remaining files
						// still copy.
						mWaitingResult = 0;
					}
				}
			}
		}
	}
		
	//-------------------------------------------------------------------------------
	//	ENTRY POINTS	
	//-------------------------------------------------------------------------------
	public void Shutdown()
	{ }
	
	/**
	 * No-op hook, like Shutdown and Resume.
	 */
	public void Pause()
	{ }

public void Resume()
{ }

/**
 * Must be called before any query, since mActivity and mAssets are otherwise null.
 */
public void SetActivity( Activity activity ) {
	mActivity = activity;
	mAssets = mActivity.getAssets();
}

/**
 * Clears the previous pick, then handles the two picker codes: 2000 accepts any tree, and 2001
 * requires a backup folder inside it, showing a dialog otherwise. result becomes 1 only on an
 * accepted pick.
 */
public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

	mFilePickerResult = null;
	int result = 0;
	
	if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
		 Context context = mActivity.getApplicationContext();
		 Uri treeUri = data.getData();
		 Uri rootUri = null;
		 DocumentFile sourceTree = null;
		 // Turns the granted tree URI into the document URI of its root so that TreeDocumentFile
		 // can list it.
		 rootUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
		 sourceTree = new TreeDocumentFile(null, context, rootUri);
		 mFilePickerResult = sourceTree;
		 result = 1;
	}
	
	if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
		Context context = mActivity.getApplicationContext();
		Uri treeUri = data.getData();

		Uri rootUri = null;
		DocumentFile sourceTree = null;
		rootUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
		sourceTree = new TreeDocumentFile(null, context, rootUri);
		
		// verify backup here!
		DocumentFile findBackup = DoesBackupExist(sourceTree);
		// The restore proceeds on the backup folder itself, not on the folder the user picked.
		if (findBackup != null) {
			mFilePickerResult = findBackup;
			result = 1;
		}
		else {
			AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
			alertDialog.setTitle("No Backup!");
			alertDialog.setMessage("Could not find \"" + getApplicationName()+".backup\" at this location!");
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DismissClickListener(this));
			alertDialog.show();
		}
		
	}
	
	
	// Runs for every request code and result, so Wait is always released, with 0 on cancel or a
	// missing backup.
	FinishWaiting(result);
	
	return; 
}

/**
 * Must run before OpenFilePicker, so that a quick result from onActivityResult is not overwritten
 * by this reset.
 */
public void StartWaiting()
{
	mWaiting = true;
	mWaitingResult = 0;
}

/**
 * Polls every 100 ms. mWaiting is volatile, so the write from onActivityResult's thread is seen
 * here.
 */
public void Wait()
{
	while (mWaiting) {
		try {
			Thread.sleep(100); 
		} catch (Exception e) { }
	}
}

/**
 * Ends the wait but keeps whatever mWaitingResult was already set.
 */
public void FinishWaiting()
{
	mWaiting = false;
}

public void FinishWaiting( int result )
{
	mWaiting = false;
	mWaitingResult = result;
}

/**
 * Opens the system folder-tree picker; the answer arrives in onActivityResult with the same
 * requestCode. defaultUri is not used.
 */
public void OpenFilePicker( Uri defaultUri, int requestCode )
{
	Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
	intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
	intent.putExtra("android.content.extra.FANCY", true);
	mActivity.startActivityForResult(intent, requestCode);
}

/**
 * 1 for an accepted pick, 0 for cancel or failure; read through core:getresult.
 */
public int mWaitingResult = 0;
public volatile boolean mWaiting = false;

public int Query( String queryString, String passedData )
{
	Out("QUERY: " + queryString);

	// Check for integer-based responses here
	if (queryString.equals("core:lastimagewidth"))
		return mLastBitmapWidth;
	if (queryString.equals("core:lastimageheight"))
		return mLastBitmapHeight;
	if (queryString.equals("core:sdk")) 
		return Build.VERSION.SDK_INT;
	if (queryString.startsWith("core:download:"))
		return StartDownload( passedData.substring(14) );
	if (queryString.startsWith("core:downloadprogress:")) {
		// 22 is the length of "core:downloadprogress:", so "core:downloadprogress:3" polls slot 3;
		// a non-numeric tail throws NumberFormatException.
		return GetDownloadProgress( Integer.parseInt(passedData.substring(22)) );
	}
	if (queryString.startsWith("core:uploadprogress:")) {
		return GetUploadProgress( Integer.parseInt(passedData.substring(20)) );
	}
	
	if (queryString.startsWith("core:assetexists:")) {
		// The asset name is the third colon-separated field, so "core:assetexists:img/a.png" gives
		// "img/a.png". A name that contains ':' is cut at that colon.
		String[] tokens = passedData.split(":");
		try {
			InputStream inputstream = mAssets.open(tokens[2]);
			inputstream.close();
			return 1;
		} catch (IOException ex) {
			return 0;
		}
	}
		
	if (queryString.startsWith("core:assetlen:")) {
		String[] tokens = passedData.split(":");
		try {
			InputStream inputstream = mAssets.open(tokens[2]);
			// available() is taken as the asset length.
			int len = inputstream.available();
			inputstream.close();
			return len;
		} catch (IOException ex) {
			return 0;
		}
	}
	if (queryString.equals("core:outofbattery")) {
		BatteryManager bm = (BatteryManager) mActivity.getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
		// Capacity is a percentage, so only 0% reports out of battery.
		int chargePct = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
		if (chargePct < 1)
			return 1;
		else
			return 0;
	}
	
	// Returns 1 whatever the outcome; the real result is read afterwards through core:getresult.
	if (queryString.equals("core:localbackup")) {
		DoLocalBackup();
		return 1;
	}
	
	if (queryString.equals("core:localrestore")) {
		DoLocalRestore();
		return 1;
	}
	
	if (queryString.equals("core:iswaiting")) {
		if (mWaiting)
			return 1;
		else
			return 0;
	}
	if (queryString.equals("core:getresult")) {
		return mWaitingResult;
	}
	// Copies the external files folder into the internal one once, marking it with moved.txt.
	// Returns 1 after a copy, 2 if already moved, and 0 otherwise, including when
	// sandbox/settings.txt is absent. The ":force" form ignores the marker.
	if (queryString.startsWith("core:legacystorage")) {
		File inDir = mActivity.getFilesDir();
		String newPath = inDir.getAbsolutePath();
		String ePath = null;
	  try {
		 String state = Environment.getExternalStorageState();
		 if (Environment.MEDIA_MOUNTED.equals(state)) {
			 File eDir = mActivity.getExternalFilesDir(null);
			 ePath = eDir.getAbsolutePath();
		 }
	  } catch (Exception ex) {
		 Out("No permission to access external storage, missing android.permission.WRITE_EXTERNAL_STORAGE");
	  }
		
		if (ePath != null) {
			if (queryString.equals("core:legacystorage:force") || 
					 !DoesFileExist(ePath+"/legacy_system/moved.txt")) {
				
				File fExt = new File(ePath+"/sandbox/settings.txt");
				if (fExt.exists()) {
					File sourceLocation = new File (ePath+"/");
					File targetLocation = new File (newPath+"/");
			             
					try {
						copyDirectory(sourceLocation, targetLocation);
						// mark as backed up
						byte[] movedDat = {64,65,66,67};
						WriteFile(ePath+"/legacy_system/moved.txt", movedDat);
						Out("Copied legacy data storage to new data storage...");
					} catch (IOException e) {
						e.printStackTrace();
						return 0;
					}
					return 1;
				}
			}
			else
			{
				Out("LEGACY FILES EXIST, BUT WERE ALREADY MOVED");
				return 2;
			}
		}
		return 0;
	}
	
	// Unhandled
	Out("Unhandled CORE query: " + queryString);
	return 0;
}

/**
 * String-valued requests, using the same prefix and passedData conventions as Query. Unknown keys
 * log and return an empty string.
 */
public String QueryString( String queryString, String passedData )
{
	if (queryString.startsWith("core:enumassets:"))
	{
		String[] tokens = passedData.split(":");
		try {
			String adjPath = tokens[2];
			// Drops one trailing slash, so "data/" becomes "data". An empty name makes substring
			// throw, which the catch turns into "".
			if (tokens[2].substring(tokens[2].length()-1).equals("/"))
				adjPath = tokens[2].substring(0, tokens[2].length()-1);
			String[] assetFiles = mAssets.list(adjPath);
			
			int i;
			String list = "";
			// Joins the entries with '!'; for example, [a.png, b.png] gives "a.png!b.png".
			for (i=0; i<assetFiles.length; i++) {
				if (i>0)
					list = list + "!";
				list = list + assetFiles[i];
			}
			return list;
		}
		catch (Exception ex)
		{
			return "";
		}
	}
	
	if (queryString.startsWith("core:commandline"))
		return mCommandLine;

	if (queryString.startsWith("core:getcachefolder"))
	{
		File inDir = mActivity.getCacheDir();
		return inDir.getAbsolutePath();
	}
	
	// Also used by backup and restore as the folder to copy from and restore into.
	if (queryString.startsWith("core:getsandboxfolder"))
	{
		File inDir = mActivity.getFilesDir();
		return inDir.getAbsolutePath();
	}
	
	if (queryString.startsWith("core:getlegacysandbox")) {
		  try {
			 String state = Environment.getExternalStorageState();
			 if (Environment.MEDIA_MOUNTED.equals(state)) {
				 File eDir = mActivity.getExternalFilesDir(null);
				 return eDir.getAbsolutePath();
			 }
		  } catch (Exception ex) {
			 Out("No permission to access external storage, missing android.permission.WRITE_EXTERNAL_STORAGE");
		  }
		  return "";
	}
	
	if (queryString.startsWith("core:getnobackupfolder"))
	{
		File inDir = mActivity.getNoBackupFilesDir();
		return inDir.getAbsolutePath();
	}

	if (queryString.startsWith("core:version"))
		return mVersion;
		
	// Unhandled
	Out("Unhandled CORE QueryString = " + queryString);
	return "";
}

/**
 * Byte-valued requests. Image results hold rowBytes*height pixel bytes followed by width and
 * height as little-endian ints; for example, a 2x2 ARGB_8888 image gives 16 pixel bytes plus 8, or
 * 24 bytes.
 */
public byte[] QueryBytes( String queryString, String passedData )
{
	//RETURN QSTRING:core:loadimage:![[datafile]]
	if (queryString.startsWith("core:loadimage:")) {
		String[] tokens = passedData.split(":");
		File file = new File(tokens[2]);
		try
		{
			FileInputStream inputstream = new FileInputStream(file);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPremultiplied = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888; 
			Bitmap bitmap = BitmapFactory.decodeStream( inputstream, null, options );
			inputstream.close();
			if (bitmap != null) 
			{
				//deal with possible 565 or other naughty failures to support 8888
				if (bitmap.getRowBytes() < bitmap.getWidth()*4) {
					Out("Warning!  Making ARGB_8888 copy of " + tokens[2]);
					bitmap = bitmap.copy( Bitmap.Config.ARGB_8888, true) ;
				}

				// get bytes from the bitmap, and return them
				int pixBytes = bitmap.getRowBytes()*bitmap.getHeight();

				// The extra 8 bytes hold the trailing width and height ints.
				ByteBuffer buffer = ByteBuffer.allocate(pixBytes+8);
				bitmap.copyPixelsToBuffer( buffer );
				
				((Buffer) buffer).position(pixBytes);
				
				// The byte order applies only to the following putInt calls; the pixel bytes are
				// already in place.
				buffer.order( ByteOrder.LITTLE_ENDIAN );
				buffer.putInt(bitmap.getWidth());
				buffer.putInt(bitmap.getHeight());
				
				mLastBitmapWidth = bitmap.getWidth();
				mLastBitmapHeight = bitmap.getHeight();
				
				return buffer.array();
			}
			// On a null bitmap or an IOException, control falls through the later prefix checks to
			// the final null return.
			Out("Bitmap returned NULL for " + queryString);
		}
		catch (IOException ex) 
		{
			Out("Open Image(file) Exception: " + ex);
		}
	}
	
	//RETURN QSTRING:core:loadasset:![[assetfile]]
	if (queryString.startsWith("core:loadasset:")) {
		String[] tokens = passedData.split(":");
		// The image branch is chosen by the query's suffix, while the asset name itself comes from
		// passedData.
		if (queryString.endsWith(".png") || 
				queryString.endsWith(".jpg") ||
				queryString.endsWith(".gif")) 
		{
			InputStream inputstream;
			BitmapFactory.Options options;
			try {
				inputstream = mAssets.open( tokens[2] );
				options = new BitmapFactory.Options();
			} catch (IOException ex) {
				Out("Open Image Exception: " + ex);
				return null;
			}
			
			try 
			{
				//try and find/apply premultipliedalpha field
				options.getClass().getField("inPremultiplied");
				options.inPremultiplied = false;
			}
			catch (Exception ex)
			{
				// the field is missing on older APIs
				Out("BitmapLoad: inPremultiplied is not available...");
			}
			try
			{
				options.inPreferredConfig = Bitmap.Config.ARGB_8888; 
				Bitmap bitmap = BitmapFactory.decodeStream( inputstream, null, options );
				inputstream.close();
				if (bitmap != null) 
				{
					//deal with possible 565 or other naughty failures to support 8888
					if (bitmap.getRowBytes() < bitmap.getWidth()*4) {
						Out("Warning!  Making ARGB_8888 copy of " + tokens[2]);
						bitmap = bitmap.copy( Bitmap.Config.ARGB_8888, true) ;
					}

					// get bytes from the bitmap, and return them
					int pixBytes = bitmap.getRowBytes()*bitmap.getHeight();

					ByteBuffer buffer = ByteBuffer.allocate(pixBytes+8);
					bitmap.copyPixelsToBuffer( buffer );
					
					((Buffer) buffer).position(pixBytes);
					
					buffer.order( ByteOrder.LITTLE_ENDIAN );
					buffer.putInt(bitmap.getWidth());
					buffer.putInt(bitmap.getHeight());

					mLastBitmapWidth = bitmap.getWidth();
					mLastBitmapHeight = bitmap.getHeight();
					
					return buffer.array();
				}
				else
				{
					Out("Bitmap returned null for " + queryString);
					return null;
				}
			}
			catch (IOException ex) 
			{
				Out("Open Image Exception: " + ex);
				return null;
			}
		}
		else {
			InputStream inputstream;
			try {
				inputstream = mAssets.open( tokens[2] );
				// available() is used as the size; 0 returns null. The loop below reads until len
				// bytes are read or a read returns no data.
				int len = inputstream.available();
				if (len == 0) {
					inputstream.close();
					return null;
				}
				byte[] buffer = new byte[len];
				int read = 0, n;
				while (read < len && (n = inputstream.read(buffer, read, len - read)) > 0)
					read += n;
				inputstream.close();
				return buffer;
			} catch (IOException ex) {
				Out("Open Asset Exception: " + ex);
				return null;
			}
		}
	}
	
	if (queryString.startsWith("core:getdownload:")) {
		// 17 is the length of "core:getdownload:".
		return GetDownload( Integer.parseInt(passedData.substring(17)) );
	}
	
	if (queryString.startsWith("core:getupload:")) {
		// 15 is the length of "core:getupload:".
		return GetUpload( Integer.parseInt(passedData.substring(15)) );
	}
	
	// Unhandled
	Out("Unhandled CORE QueryBytes = " + queryString);
	return null;
}

/**
 * Creates the folders before the last '/' and then overwrites the file. A path with no '/' makes
 * substring throw, and the error is only logged.
 */
public void WriteFile( String fileName, byte[] fileData )
{	
	try {
		// mkdir any folders leading up to the file
		File f = new File(
				fileName.substring(0, 
						fileName.lastIndexOf("/")));		
		f.mkdirs();
		
		// make sure the file exists & then open it
		f = new File(fileName);
		if (f.exists() == false) {
				f.createNewFile();
		}
		
		try (FileOutputStream fs = new FileOutputStream(f)) {
			fs.write(fileData);
		}
	}
	catch (Exception ex) { Out(ex.getMessage()); }
}

public void RenameFile( String fileNameFrom, String fileNameTo ) {
	
	File f = new File(fileNameFrom);
	if (f.exists() == false)
		return;
	
	// The boolean result of renameTo is not checked, so a failed rename is silent.
	f.renameTo(new File(fileNameTo));
}

public boolean DoesFileExist( String fileName )
{	
	File f = new File(fileName);
	return f.exists();
}

/**
 * Returns whatever has been collected and frees the slot even if the task is still running, so the
 * index can be handed to the next StartDownload.
 */
public byte[] GetDownload( int index ) {
	byte[] result;

	if (index < 0 || index >= mDownloadList.size())
		return null;
	
	DownloadTask task = mDownloadList.get(index);
	if (task == null)
		return null;
		
	result = task.output.toByteArray();
	mDownloadList.set(index, null);

	return result;
}

/**
 * A missing or freed slot reports 10000, so a poller treats it as done.
 */
public int GetDownloadProgress( int index ) {
	if (index < 0 || index >= mDownloadList.size())
		return mProgressGranularity;

	DownloadTask task = mDownloadList.get(index);
	if (task == null)
		return mProgressGranularity;
	
	return task.progress;
}


/**
 * Returns the server reply collected by UploadTask and frees the slot, just as GetDownload does.
 */
public byte[] GetUpload( int index ) {
	byte[] result;
	
	if (index < 0 || index >= mUploadList.size())
		return null;
	
	UploadTask task = mUploadList.get(index);
	if (task == null)
		return null;

	result = task.output.toByteArray();
	mUploadList.set(index, null);

	return result;
}

public int GetUploadProgress( int index ) {
	if (index < 0 || index >= mUploadList.size())
		return mProgressGranularity;

	UploadTask task = mUploadList.get(index);
	if (task == null)
		return mProgressGranularity;
	
	return task.progress;
}

/**
 * Returns null for a missing or empty file; otherwise returns a buffer sized to the file's length
 * cast to int.
 */
public byte[] ReadFile( String fileName )
{
	File f = null;
	byte[] fileData = null;
	int sizeData;
	
	f = new File(fileName);
	
	// check the file exists
	if (f.exists() == false) return null;
	
	// get file length
	sizeData = (int)f.length();
	if (sizeData == 0) return null;
	
	fileData = new byte[sizeData];

	try {
		// read open file
		InputStream inStream = new BufferedInputStream(new FileInputStream(f));
		
		inStream.read(fileData, 0, fileData.length);
		
		inStream.close();
	}
	catch (IOException ex) {}
	
	return fileData;
}

/**
 * Returns the first min(byteCount, size) bytes; for example, a 100-byte file with byteCount 16
 * gives 16 bytes.
 */
public byte[] ReadPartialFile( String fileName, int byteCount )
{
	File f = null;
	byte[] fileData = null;
	int sizeData;
	
	f = new File(fileName);
	
	// check the file exists
	if (f.exists() == false) return null;
	
	// get file length
	sizeData = (int)f.length();
	if (sizeData == 0) return null;
	
	fileData = new byte[Math.min(byteCount, sizeData)];

	try {
		// read open file
		InputStream inStream = new BufferedInputStream(new FileInputStream(f));
		
		inStream.read(fileData, 0, fileData.length);
		
		inStream.close();
	}
	catch (IOException ex) {}
	
	return fileData;
}

public void DeleteFile( String fileName )
{
	File f = null;
		
	f = new File(fileName);
	
	// A missing file returns quietly.
	if (f.exists() == false) return;

	f.delete();
}

public boolean IsDirectory ( String fileName ) {
	return new File(fileName).isDirectory();
}


public void MakeDirectory ( String fileName ) {
	File fDir = new File(fileName); 
	fDir.mkdirs();
}

/**
 * The 100 ms pause used by ShowProgressBar's polling loop; interrupts are ignored.
 */
public void Sleep()
{
	try {
		Thread.sleep(100); 
	}
	catch(Exception e) {}  
}

/**
 * Text after the last dot of the package name; for example, "com.example.game" gives "game". With
 * no dot, lastIndexOf returns -1, so the whole name is kept.
 */
public String getApplicationName() {
    String com = mActivity.getPackageName();
    int lastDot = com.lastIndexOf('.');
    com = com.substring(lastDot + 1);
    return com.trim();
}

public void Out( String msg )
{
	// Every message goes to the verbose log under one fixed tag with a "RAPT>" prefix.
	Log.v("::CALLAREX", "RAPT>" + msg );
}

//-------------------------------------------------------------------------------------------
// ProgressBar, shown while the backup and restore copy functions run.
//-------------------------------------------------------------------------------------------

public void ShowProgressBar( final String msg ) {
	// Both fields are cleared so the loop below waits for a newly built view rather than a
	// leftover one.
	mProgressBar = null;
	mProgressBarView = null;
	
	mProgressBarText = msg;
	mActivity.runOnUiThread( new ProgressOverlayRunnable(this) );
	
	// block until the UI thread has created the progress view
	while (mProgressBarView == null)
		Sleep();
}

/**
 * Recursively copies a tree, creating target folders as needed. Used by core:legacystorage; an
 * IOException from any file stops the copy and reaches the caller.
 */
public void copyDirectory(File sourceLocation , File targetLocation)
			throws IOException {

		if (sourceLocation.isDirectory()) {
			if (!targetLocation.exists()) {
			targetLocation.mkdirs();
			}
			
			String[] children = sourceLocation.list();
			for (int i=0; i<children.length; i++) {
			copyDirectory(new File(sourceLocation, children[i]),
				new File(targetLocation, children[i]));
			}
		} else {
			copyFile(sourceLocation, targetLocation);
		}
	}
	
	
	/**
	 * Logs and rethrows a failure so that copyDirectory's caller can report it; the streams are
	 * closed by try-with-resources.
	 */
	public void copyFile(File in, File out) throws IOException
	{
	    try (FileInputStream fis  = new FileInputStream(in);
		FileOutputStream fos = new FileOutputStream(out))
	    {
		byte[] buf = new byte[1024];
		int i = 0;
		while ((i = fis.read(buf)) > 0)
		{
		    fos.write(buf, 0, i);
		}
	    } 
	    catch (Exception e) 
	    {
	    	Out("CopyFile [" + in.toString() + "] to [" + out.toString() + "] --> " + e);
	    	throw e;
	    }
	}

}
