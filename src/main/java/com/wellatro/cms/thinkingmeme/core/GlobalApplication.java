package com.wellatro.cms.thinkingmeme.core;

import android.content.Context;

import support.AppInstaller;
import support.BaseApplication;

public class GlobalApplication extends BaseApplication 
{
	
    @Override
    public final void attachBaseContext(Context context) 
    {
        super.attachBaseContext(context);

        AppInstaller.install(this);
    }
    
    @Override
    public final void onCreate() 
    {
        super.onCreate();
    }

}
