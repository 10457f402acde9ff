/*
 * Robolectric tests that load the app's resources through the application context. They check that
 * values, drawables, raw and XML files, and the web-view layout all resolve. Shared fields hold
 * the context and its Resources; the value helper fetches raw TypedValues so the tests can check
 * dimension units and magnitudes.
 */
package com.ralsazo.plantdatabse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /**
     * Passing true to getValue follows references, so a dimension defined as an alias yields its
     * final value.
     */
    private TypedValue value(int id) {
        TypedValue value = new TypedValue();
        res.getValue(id, value, true);
        return value;
    }

    @Test
    public void valuesResolve() {
        assertEquals("PlantDatabse", res.getString(R.string.app_name));
        assertEquals(0xFF000000, res.getColor(R.color.black, null));

        TypedValue dim = value(R.dimen.dim_16);
        // A dimension packs its unit and magnitude into data, so the unit is checked here and the
        // number is decoded next.
        assertEquals(TypedValue.COMPLEX_UNIT_DIP, dim.getComplexUnit());
        assertEquals(16f, TypedValue.complexToFloat(dim.data), 0f);
        TypedValue mdim = value(R.dimen.mdim_5);
        assertEquals(TypedValue.COMPLEX_UNIT_DIP, mdim.getComplexUnit());
        // Negative dimensions must also decode correctly; mdim_5 comes back as -5 dp.
        assertEquals(-5f, TypedValue.complexToFloat(mdim.data), 0f);
        TypedValue fs = value(R.dimen.fs_12);
        assertEquals(TypedValue.COMPLEX_UNIT_SP, fs.getComplexUnit());
        assertEquals(12f, TypedValue.complexToFloat(fs.data), 0f);

        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_PlantDatabse, true);
        TypedValue primary = new TypedValue();
        // resolveAttribute returns false if neither the theme nor its parents set colorPrimary.
        // When it resolves to a color, data holds the ARGB int that is compared next.
        assertTrue(theme.resolveAttribute(android.R.attr.colorPrimary, primary, true));
        assertEquals(res.getColor(R.color.colorPrimary, null), primary.data);
    }

    @Test
    public void filesLoad() throws Exception {
        assertNotNull(res.getDrawable(R.drawable.ic_back_24, null));
        assertNotNull(res.getDrawable(R.mipmap.ic_launcher, null));
        try (InputStream raw = res.openRawResource(R.raw.loading)) {
            // read() returns the first byte as an int, so this passes only if the raw file begins
            // with a '{' character.
            assertEquals('{', raw.read());
        }
        XmlPullParser rules = res.getXml(R.xml.backup_rules);
        // Skips the start-of-document and any other events until the first element. The loop ends
        // only at a start tag.
        while (rules.next() != XmlPullParser.START_TAG) {
        }
        assertEquals("full-backup-content", rules.getName());
    }

    @Test
    public void webScreenInflates() {
        // Inflating with a null parent builds the view tree without attaching it, which is enough
        // to check the widget types.
        View screen = LayoutInflater.from(context).inflate(R.layout.activity_webview, null);
        assertTrue(screen.findViewById(R.id.webView) instanceof WebView);
        assertTrue(screen.findViewById(R.id.btnBack) instanceof ImageButton);
        assertTrue(screen.findViewById(R.id.btnHome) instanceof ImageButton);
        assertTrue(screen.findViewById(R.id.progressBar) instanceof ProgressBar);
    }
}
