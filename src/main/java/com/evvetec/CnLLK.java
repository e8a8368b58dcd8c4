/*
 * Main menu activity: it goes fullscreen, wires five buttons to MenuClickListener and, when a
 * network connection is up, starts a background update check through UpdateApp. The button fields
 * and the settings fields prefs, isSound and isMusic have package visibility because
 * MenuClickListener reads and writes them directly. An options menu offers an about dialog and an
 * exit item, and destroying the activity ends the whole process.
 */
package com.evvetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

public class CnLLK extends Activity{
	
	/**
	 * Menu item ids checked in onOptionsItemSelected; ABOUT is Menu.FIRST and EXIT is the id after
	 * it.
	 */
	public static final int ABOUT = Menu.FIRST;
    public static final int EXIT = Menu.FIRST + 1;
    
    /** 主界面按钮 */
    Button practiceButton, levelsButton, soundButton, searchButton, helpButton;
    
    /** 根绝保存的设置获取，用来设置默认的 设置信息*/
    SharedPreferences prefs;
    /** 判断设置里面是否打开了音效*/
    boolean isSound;
    /** 判断设置里面是否打开了音乐*/
    boolean isMusic;
    
    public void showToast(String msg){
    	Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Returns true only when an active network exists, reports itself connected and is in the
     * CONNECTED state; a missing service, no active network or any exception gives false.
     */
    private boolean isNetworkConnected() {  
        try {  
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
              
            if (connectivity != null) {  
                NetworkInfo info = connectivity.getActiveNetworkInfo();  
                  
                if (info != null) {  
                    if (info.isConnected())    
                    {  
                        if (info.getState() == NetworkInfo.State.CONNECTED) {  
                            return true;  
                        }  
                    }   
                }  
            }  
        } catch (Exception e) {   
            return false;  
        }  
          
        return false;  
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //去标题 全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature and flags are set before setContentView below, because Android throws
        // if a feature is requested after content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        
        // 创建首页各个选项的局部变量 
        setContentView(R.layout.main);
        // Each button gets its own MenuClickListener, which tells buttons apart by comparing the
        // clicked view with these fields, so every field must be assigned before any click
        // arrives.
        practiceButton = (Button)findViewById(R.id.Button01);
        practiceButton.setOnClickListener(new MenuClickListener(this));
        levelsButton = (Button)findViewById(R.id.Button02);
        levelsButton.setOnClickListener(new MenuClickListener(this));
        soundButton = (Button)findViewById(R.id.Button03);
        soundButton.setOnClickListener(new MenuClickListener(this));
        searchButton = (Button)findViewById(R.id.Button04);
        searchButton.setOnClickListener(new MenuClickListener(this));
        helpButton = (Button)findViewById(R.id.Button05);
        helpButton.setOnClickListener(new MenuClickListener(this));
        
        if(isNetworkConnected()){//如果再APP开始运行时连接了网络，就会自动检测更新
        	// UpdateApp is built here on the UI thread before the worker starts; only checkUpdate
        	// runs on the new thread.
        	final UpdateApp updateapp=new UpdateApp(CnLLK.this);
        	new Thread() { public void run() { updateapp.checkUpdate(); } }.start();//网络请求不能在UI线程
        }
        
    }

    
    
    /** 设置菜单内容*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
         menu.add(0, ABOUT, 0, this.getText(R.string.about))
             .setIcon(R.drawable.about);
         menu.add(0, EXIT, 0, this.getText(R.string.exit))
             .setIcon(R.drawable.ic_menu_revert);
         return super.onCreateOptionsMenu(menu);
    }
    
	@Override 
    protected void onDestroy(){ 
		super.onDestroy(); 
		// Killing the process after destroy also ends any thread still running in it, such as the
		// update check.
		android.os.Process.killProcess(android.os.Process.myPid()); 
	}
    
    /** 菜单按键事件*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
           // The two checks are independent and the superclass result is returned either way; EXIT
           // only finishes this activity, which then goes through onDestroy.
           if (item.getItemId() == CnLLK.ABOUT) {
          new AlertDialog.Builder(this)
           .setTitle(R.string.about_title)
           .setMessage(R.string.about_content)
           .setIcon(R.drawable.feng)
           .show();
              
           }
           if (item.getItemId() == CnLLK.EXIT) {
               this.finish();
           }
           return super.onOptionsItemSelected(item);
      }
    
	
	
}
