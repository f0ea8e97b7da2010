package smoke;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void res() {
    assertEquals("SOS", RuntimeEnvironment.getApplication().getString(com.galnomex.sos.R.string.app_name));
    android.view.View v = new com.google.android.material.button.MaterialButton(new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.galnomex.sos.R.style.AppTheme));
    assertNotNull(v);
  }
}
