/*
 * Application class that installs MultiDex while the base context is attached and otherwise defers
 * to App.
 */
package com.wellatro.cms.thinkingmeme.core;

import android.content.Context;

import androidx.multidex.MultiDex;
import com.wellatro.cms.thinkingmeme.model.App;

public class GlobalApplication extends App 
{
	
    @Override
    public final void attachBaseContext(Context context) 
    {
        super.attachBaseContext(context);

        // Runs after super.attachBaseContext, so the base context exists when MultiDex reads the
        // app's files.
        MultiDex.install(this);
    }
    
    @Override
    public final void onCreate() 
    {
        super.onCreate();
    }

}
