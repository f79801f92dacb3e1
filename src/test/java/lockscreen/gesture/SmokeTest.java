package lockscreen.gesture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resources() {
        assertEquals("Slide to unlock", RuntimeEnvironment.getApplication().getString(StringIds.default_slider_message_slide));
        assertEquals(32, RuntimeEnvironment.getApplication().getResources().getInteger(DimenIds.default_battery_size));
    }
}
