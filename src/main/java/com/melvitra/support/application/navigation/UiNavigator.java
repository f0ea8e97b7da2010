/*
 * Contract for moving between screens: it is told the current activity, then opens activities,
 * URLs or raw intents and navigates back.
 */
package com.melvitra.support.application.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public interface UiNavigator {

    void openActivity(Class<?> clazz, Bundle intent);

    void openUrl(String url);

    void startIntent(Intent intent);

    void setCurrentActivity(AppCompatActivity source);

    void navigateBack();
}
