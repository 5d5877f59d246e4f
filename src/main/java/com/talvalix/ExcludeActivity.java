package com.talvalix;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.connection.ChoiceClickListener;
import base.BaseActivity;

import java.util.LinkedHashSet;

/**
 * Split tunnelling: one switch per installed app. The excluded packages are kept in the
 * SharedPreferences "blockedAppList" under the keys "0".."n-1", which connectVpn reads.
 */
public final class ExcludeActivity extends BaseActivity {
    public final LinkedHashSet<String> excludedPackages = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclude);
        SharedPreferences saved = getSharedPreferences("blockedAppList", MODE_PRIVATE);
        for (int i = 0; saved.contains(String.valueOf(i)); i++) {
            excludedPackages.add(saved.getString(String.valueOf(i), ""));
        }

        LinearLayout list = findViewById(R.id.exclude_list);
        PackageManager pm = getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            SwitchCompat item = (SwitchCompat) LayoutInflater.from(this).inflate(R.layout.exclude_item, list, false);
            item.setText(pm.getApplicationLabel(app) + "\n" + app.packageName);
            item.setChecked(excludedPackages.contains(app.packageName));
            item.setOnClickListener(new ChoiceClickListener(this, item, app.packageName, 1));
            list.addView(item);
        }
    }

    /** Rewrites the list contiguously, so no key in "0".."n-1" is missing. */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = getSharedPreferences("blockedAppList", MODE_PRIVATE).edit().clear();
        int i = 0;
        for (String pkg : excludedPackages) {
            editor.putString(String.valueOf(i++), pkg);
        }
        editor.apply();
    }
}
