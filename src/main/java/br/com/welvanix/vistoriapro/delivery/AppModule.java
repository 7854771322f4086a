/*
 * A Dagger module that hands the default preferences of the application context to the object
 * graph.
 */
package br.com.welvanix.vistoriapro.delivery;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * The context is used only to open the default preferences file.
     */
    private final ApplicationContext application;

    public AppModule(ApplicationContext application) {
        this.application = application;
    }

    /**
     * The app's one preferences file, shared by every injected class.
     */
    @Provides
    @Singleton
    SharedPreferences providePreferences() {
        // The @Singleton scope lets the component reuse one instance for every request.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
