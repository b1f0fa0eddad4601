/*
 * Checks two view utilities under native graphics: XmlDocument's parsing and printing, and
 * ScaledBitmapDrawable's drawing into an ImageView together with the height it gives that view.
 * The XML test compares pretty output at indent 2 with toString and expects a SAXException for
 * mismatched tags. The drawable tests draw a two-colour 20x20 source through draw and sample
 * single pixels of the result to see which part was scaled, cropped or left empty.
 */
package com.dralania.autoreference;

import static org.junit.Assert.*;

import android.graphics.*;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.util.view.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.xml.sax.SAXException;

/** Jobs 13 and 14: XmlDocument's printing and ScaledBitmapDrawable's drawing and height. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewUtilTest {

    private static XmlDocument xml(String s) throws SAXException {
        // getBytes uses the platform charset, and the inputs here are ASCII, so the encoding does
        // not change the result.
        return new XmlDocument(new ByteArrayInputStream(s.getBytes()));
    }

    @Test
    public void xmlPrintsIndentedOrOnOneLineAndRejectsMalformedInput() throws SAXException {
        // The input covers an attribute, text padded with spaces that prints trimmed, a CDATA
        // section kept as it is, and an empty element printed as <e />.
        XmlDocument doc = xml("<r a=\"1\">\n <b> hi </b><c><![CDATA[x<y]]></c><d><e/></d></r>");
        assertEquals("<?xml version='1.0' encoding='utf-8' ?>\n<r a=\"1\">\n  <b>hi</b>\n  <c><![CDATA[x<y]]></c>\n"
                + "  <d>\n    <e />\n  </d>\n</r>", doc.toPrettyString(2));
        // Stripping each newline and the indentation after it from the pretty form must give
        // exactly toString, so the compact form is the same output on one line.
        assertEquals(doc.toPrettyString(2).replaceAll("\n *", ""), doc.toString());
        try {
            xml("<r><b></r>");
            fail();
        } catch (SAXException expected) {
        }
    }

    /** Draws a 20x20 bitmap, red on top and blue below, in a 200 wide view with 5px top and bottom padding. */
    private static ImageView draw(float scale, Bitmap out) {
        Bitmap src = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(src);
        c.drawColor(Color.BLUE);
        // Clipping to the top 10 rows makes the second fill red only there, which leaves the
        // bottom half blue.
        c.clipRect(0, 0, 20, 10);
        c.drawColor(Color.RED);
        ImageView v = new ImageView(RuntimeEnvironment.getApplication());
        v.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        v.setPadding(0, 5, 0, 5);
        v.setImageDrawable(new ScaledBitmapDrawable(v.getResources(), src, v, scale, Float.MAX_VALUE));
        // Laying the view out at 200x110 fixes the bounds the drawable draws into, whatever height
        // it later sets in the layout params.
        v.layout(0, 0, 200, 110);
        v.draw(new Canvas(out));
        return v;
    }

    @Test
    public void drawableFillsTheWidthAtItsRatioCroppedAndClippedAndSetsTheViewHeight() {
        Bitmap out = Bitmap.createBitmap(200, 110, Bitmap.Config.ARGB_8888);
        // At scale 0.5 the image part is 200 * 0.5 = 100 high, and the 5 + 5 padding brings it to
        // 110.
        assertEquals(110, draw(0.5f, out).getLayoutParams().height);
        // y 2 and y 107 lie in the padding and stay transparent. The square source is cropped to
        // the 100-high band, so red reaches both side edges at y 30 and blue appears lower down at
        // y 80.
        assertArrayEquals(new int[] { 0, Color.RED, Color.RED, Color.BLUE, 0 }, new int[] { out.getPixel(100, 2),
                out.getPixel(199, 30), out.getPixel(0, 30), out.getPixel(100, 80), out.getPixel(100, 107) });
        // With an unbounded scale the height follows the square source: 200 wide gives 200 high,
        // and padding brings it to 210.
        assertEquals(210, draw(Float.MAX_VALUE, out).getLayoutParams().height);
        // A new bitmap is needed because the previous two draws left pixels where this case
        // expects transparency.
        out = Bitmap.createBitmap(200, 110, Bitmap.Config.ARGB_8888);
        // At scale 0 the source is drawn at its own 20x20 size below the 5px top padding. Rows 5
        // to 15 are red and rows 15 to 25 are blue, and y 30 and x 30 stay empty.
        draw(0, out);
        assertArrayEquals(new int[] { Color.RED, Color.BLUE, 0, 0 }, new int[] { out.getPixel(10, 8), out.getPixel(10, 20),
                out.getPixel(10, 30), out.getPixel(30, 8) });
    }
}
