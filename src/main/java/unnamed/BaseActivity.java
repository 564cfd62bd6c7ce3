package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The app's common activity base. */
public class BaseActivity extends AppCompatActivity {
}
