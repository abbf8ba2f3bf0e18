/*
 * Checks how Keyframe turns its start and end frames into progress on the composition's 0 to 1
 * scale, measured from the in frame over the in-to-out length.
 */
package keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {

    @Test
    public void placesFramesOnTheCompositionsProgressScale() {
        // frames 10 to 90: about 80 frames
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.0\",\"fr\":30,\"ip\":10,\"op\":90,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue();
        Keyframe<Float> keyframe = new Keyframe<>(composition, 1f, 2f, new LinearInterpolator(), 30f, 45f);
        // (30 - 10) / 80 = 0.25.
        assertEquals(0.25f, keyframe.getStartProgress(), 1e-3f);
        // (45 - 10) / 80 = 0.4375.
        assertEquals(0.4375f, keyframe.getEndProgress(), 1e-3f);
        // The range includes its start but not its end.
        assertTrue(keyframe.containsProgress(keyframe.getStartProgress()));
        assertFalse(keyframe.containsProgress(keyframe.getEndProgress()));
        // With a null end frame the keyframe runs to the end, progress 1.
        assertEquals(1f, new Keyframe<>(composition, 1f, 2f, null, 30f, null).getEndProgress(), 0f);
    }
}
