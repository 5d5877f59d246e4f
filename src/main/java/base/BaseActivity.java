package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of ConnectionActivity and ExcludeActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
