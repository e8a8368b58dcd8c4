/*
 * Checks a server for a newer version of the app, offers the update and installs the downloaded
 * package. checkUpdate runs off the UI thread: it fetches JSON with an HTTP GET, stores the parsed
 * map in versionInfo, compares its version with the installed versionCode and, if the server's is
 * higher, posts a dialog through the handler. showDownloadDialog shows a progress dialog holding
 * progressBar and starts DownloadThread; cancelDownload only sets cancelled. installApk needs
 * versionInfo and downloadDir to be set first, since it opens the file named by appname in that
 * directory.
 */
package com.evvetec;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateApp
{
    Context context;
    int progressValue;
    ProgressBar progressBar;
    Dialog progressDialog;
    /**
     * Holds the map from ParseUpdateJSON; a later fetch that fails leaves the previous map in
     * place.
     */
    HashMap versionInfo;
    boolean cancelled = false;
    private String versionUrl = "http://www.update.example/app/update/game/version.html";
    String downloadDir;
     
    Handler handler = new UpdateHandler(this);

    public UpdateApp (Context context)
    {
        this.context = context;
    }

    /**
     * Returns 0 when the package is not found, and then any server version above 0 counts as
     * newer.
     */
    private static int getVersionCode(Context context)
    {
        int versionCode = 0;

        try
        {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode 
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.cnllk", 
                    0);
            versionCode = packageInfo.versionCode;

        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return versionCode;
    }

    /** 安装下载好的APK */
    void installApk()
    {
        File apkFile = new File(downloadDir, (String)versionInfo.get("appname"));
        if (apkFile.exists())
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The package-archive MIME type lets the system installer open the file; nothing
            // happens if the file is missing.
            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /** 显示下载进度对话框并开始下载 */
    void showDownloadDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_updating);
        View view = LayoutInflater.from(context).inflate(R.layout.appupdate_progress, null);
        progressBar = (ProgressBar)view.findViewById(R.id.update_progress);
        builder.setView(view);
        builder.setNegativeButton(R.string.app_update_cancel, new CancelDownloadListener(this));
        progressDialog = builder.create();
        progressDialog.show();
        // progressBar is assigned before the download thread starts.
        new DownloadThread(this).start();
    }

    void cancelDownload()
    {
        cancelled = true;
    }
    
    public void checkUpdate()
    {           
        boolean bNeedUpdate = false;
        int serverVer = 0;
		int currVer = UpdateApp.getVersionCode(this.context);
		  
    	HttpGet get = new HttpGet(versionUrl);
		HttpClient httpclient = new DefaultHttpClient();
		InputStream is = null;
		try
		{
			HttpResponse response=httpclient.execute(get);
			HttpEntity entity = response.getEntity();
           
			// On any status other than 200, nothing is parsed and versionInfo keeps its earlier
			// value.
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				is = entity.getContent();
	        
				ParseUpdateJSON updatejson=new ParseUpdateJSON(); 
				try
				{
					versionInfo = updatejson.parseJSON(is);
				} catch (Exception e)
				{
					e.printStackTrace();
				}	
			}
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// The stream is closed and the connection manager shut down whatever the outcome,
				// which releases the connection.
				if (is != null)
					is.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			httpclient.getConnectionManager().shutdown();
		}
		  
		if (versionInfo != null && versionInfo.get("version") != null)
		{
			String strServerVer = (String)versionInfo.get("version");

			// The version must be a decimal integer string: with "12" from the server and 11
			// installed, 12 > 11 sets the flag, while an equal or lower version offers nothing.
			serverVer = Integer.valueOf(strServerVer).intValue();                        
			if (serverVer > currVer)
			{
				bNeedUpdate = true;
			}               
		}
		  
		// The check runs off the UI thread, so the offer is shown through the UI thread's handler.
		if (bNeedUpdate) handler.post(new Runnable() { public void run()
		{
	        AlertDialog.Builder builder = new AlertDialog.Builder(context);
	        builder.setTitle(R.string.app_update_title);
	        builder.setMessage(R.string.app_update_info);
	        builder.setPositiveButton(R.string.app_update_updatebtn, new UpdateConfirmListener(UpdateApp.this));
	        builder.setNegativeButton(R.string.app_update_later, new DismissListener(UpdateApp.this));
	        builder.create().show();
		}});
    }            
}
