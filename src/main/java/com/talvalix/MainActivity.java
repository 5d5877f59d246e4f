package com.talvalix;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.connection.ClickDispatcher;
import ui.ClickActionListener;

/**
 * V2Ray test screen: a typed config, a connect/disconnect button, the connection-mode toggle and
 * the measured delay.
 */
public final class MainActivity extends AppCompatActivity {
    public EditText configText;
    public TextView connectionModeText;
    public TextView delayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        configText = findViewById(R.id.config_text);
        connectionModeText = findViewById(R.id.connection_mode_text);
        delayText = findViewById(R.id.delay_text);
        findViewById(R.id.connect_button).setOnClickListener(new ClickDispatcher(3, this));
        connectionModeText.setOnClickListener(new ClickActionListener(3, this));
    }
}
