/*
 * Robolectric checks on data-bound layouts and on the circular avatar loader. The first test loads
 * the app's generated binding mapper by reflection and is skipped, not failed, when the class is
 * absent. It then walks every id in R.layout and inflates only the layouts the mapper maps under
 * "layout/<name>_0". For each one it runs the pending bindings and asserts that every non-static
 * View field of the binding is filled, then checks how many layouts passed. The second test calls
 * loadImageCircle and reads back the Glide request kept on the view to see which URL it was given.
 */
package com.apps.motwi.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.motwi.R;
import com.apps.motwi.utility.UtilsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every layout that com.apps.motwi.DataBinderMapperImpl knows inflates through DataBindingUtil in
 * an activity with the app theme, gives its binding class, and fills each view field of that class.
 */
@RunWith(RobolectricTestRunner.class)
// Inflation needs no app start-up, so the plain Application stands in for the manifest's.
@Config(application = Application.class)
public class BoundLayoutsInflateTest {

    @Test
    public void everyBoundLayoutInflatesWithItsViewsInTheBinding() throws Exception {
        DataBinderMapper mapper;
        try {
            // DataBindingUtil reaches the app's mapper through androidx.databinding.DataBinderMapperImpl.
            Class.forName("androidx.databinding.DataBinderMapperImpl");
            // Built directly so getLayoutId can be asked about each layout name; a missing class
            // in either lookup lands in the catch below.
            mapper = (DataBinderMapper) Class.forName("com.apps.motwi.DataBinderMapperImpl").getConstructor().newInstance();
        } catch (ClassNotFoundException stillPending) {
            // A false assumption marks the test as skipped, and the return lets the compiler see
            // that mapper is assigned on every path below.
            assumeTrue("the binding mapper still waits in src/pending/java", false);
            return;
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.LightModeTheam);
        LayoutInflater inflater = activity.getLayoutInflater();
        int layouts = 0;
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            // A layout is inflated only if the mapper answers with that layout's own id; for
            // example activity_x is kept only when "layout/activity_x_0" maps back to
            // R.layout.activity_x, and any other answer skips it.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != id) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            assertNotNull(layout.getName(), binding);
            // Runs the binding expressions now, so a failing expression or adapter throws inside
            // this test.
            binding.executePendingBindings();
            // Walks from the binding's runtime class up to, but not into, ViewDataBinding, so view
            // fields declared at each level in between are checked and the base class's own fields
            // are not.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field view : c.getDeclaredFields()) {
                    // Static fields are skipped because they hold no per-binding view.
                    if (View.class.isAssignableFrom(view.getType()) && !Modifier.isStatic(view.getModifiers())) {
                        view.setAccessible(true);
                        assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
                    }
                }
            }
            layouts++;
        }
        // Must equal the number of layouts that passed the mapper filter, so adding or removing a
        // bound layout changes it.
        assertEquals(84, layouts);
    }

    @Test
    public void theAvatarLoadsTheNewUrlOfTheBinding() throws Exception {
        CircleImageView view = new CircleImageView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // The bindings pass the previous bind's URL, then the new one.
        UtilsKt.loadImageCircle(view, "https://example.com/old.png", "https://example.com/new.png");
        // Glide keeps the request it started on the view under this tag, and the request's
        // declared model field holds what it was asked to load.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("https://example.com/new.png", model.get(request));
    }
}
