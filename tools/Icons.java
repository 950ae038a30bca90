/*
 * Placeholder icons that carry their word (run by tools/icons.sh: java tools/Icons.java [res dir]).
 *
 * Each icon below is one solid shape in the colour of its kind with its word, taken at run time
 * from the app's string resources (values/, values-it/, values-es/; a missing translation falls
 * back to English). Controls are pills, status values rounded rectangles. Icons that the code or a
 * layout tints (setColorFilter, setTintColors, imageTintList, android:tint) have the word cut out
 * of the shape, so a tint recolours the shape and the word stays readable in the colour behind
 * it; the others draw the word in black or white, whichever reads on the shape. A disabled state
 * is the same icon at 40 % opacity, which a tint keeps.
 *
 * Writes drawable-xhdpi/NAME.png (1 dp = 2 px), drawable-it-xhdpi/ and drawable-es-xhdpi/ where
 * the word differs from English, and removes drawable/NAME.xml, the plain shape it replaces.
 * No art is drawn or fetched: a shape and a word only (DejaVu Sans Bold, headless AWT).
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Icons {
    // kinds: fill colour, and the word's colour ("cut" = cut out of the shape)
    static final String NAV = "#3F7FD9", ACTION = "#00897B", ALERT = "#C75B00", IDLE = "#7B8794";
    static final String CUT = "cut", BLACK = "#111111", WHITE = "#FFFFFF";
    static final boolean PILL = true, BOX = false;

    record Icon(String name, String word, String fill, String text, boolean pill, double alpha) {}

    static Icon control(String name, String word, String fill) { return new Icon(name, word, fill, CUT, PILL, 1); }
    static Icon disabled(String name, String word, String fill) { return new Icon(name, word, fill, CUT, PILL, 0.4); }
    static Icon toggle(String name, String word, String fill, String text) { return new Icon(name, word, fill, text, PILL, 1); }
    static Icon status(String name, String word, String fill, String text) { return new Icon(name, word, fill, text, BOX, 1); }

    static final Icon[] ICONS = {
        // navigation
        control("ic_055_left_arrow", "screens_dev_back", NAV),
        control("ic_055_left_arrow_balck", "screens_dev_back", NAV),
        control("ic_back", "screens_dev_back", NAV),
        control("ic_007_close", "icon_close", NAV),
        control("ic_close_mbp_chat", "icon_close", NAV),
        control("more_menu", "icon_menu", NAV),
        control("prev", "icon_previous", NAV),
        disabled("prev_disabled", "icon_previous", NAV),
        control("next", "screens_next", NAV),
        disabled("next_disabled", "screens_next", NAV),
        // a closed picker (vehicle, filter, country) and an open one
        control("ic_arrow_down_light", "screens_social_select", NAV),
        control("ic_arrow_down_black", "screens_social_select", NAV),
        control("ic_down_arrow", "screens_social_select", NAV),
        control("ic_aowup_new", "screens_social_select", NAV),
        control("ic_aowup_new_black", "screens_social_select", NAV),
        control("ic_up_arrow", "BTN_HIDE", NAV),
        control("ic_up_arrow_black", "BTN_HIDE", NAV),
        // actions
        control("ic_search", "screens_search", ACTION),
        control("ic_search_black", "screens_search", ACTION),
        control("ic_search_normal", "screens_search", ACTION),
        control("ic_send_frnd_request", "icon_send", ACTION),
        control("ic_send_options", "icon_send", IDLE),
        control("ic_add_chat_mbp", "screens_social_new_chat", ACTION),
        control("ic_add_chat_dark_mbp", "screens_social_new_chat", ACTION),
        control("ic_chats", "screens_social_chats", ACTION),
        control("ic_call", "screens_social_call", ACTION),
        control("ic_share", "screens_share", ACTION),
        control("ic_filter_rides", "screens_social_filter", ACTION),
        control("ic_map_type", "screens_map_type", ACTION),
        control("ic_vehicle_color_variant_dark", "screens_dev_colour", ACTION),
        control("ic_vehicle_color_variant_light", "screens_dev_colour", ACTION),
        control("ic_account_qr", "icon_qr", ACTION),
        control("ic_play", "screens_play", ACTION),
        control("ic_baseline_play_circle_outline_24", "screens_play", ACTION),
        control("ic_pause", "icon_pause", ACTION),
        // alerts
        control("ic_bell", "AlertResult", ALERT),
        // toggles: the state told by colour and word
        toggle("ic_likes_fill", "icon_like", "#D81B60", WHITE),
        toggle("ic_likes_unfill", "icon_like", IDLE, BLACK),
        toggle("ic_password_show", "BTN_SHOW", ACTION, WHITE),
        toggle("ic_password_show_dark", "BTN_SHOW", ACTION, WHITE),
        toggle("ic_password_hide", "BTN_HIDE", IDLE, BLACK),
        toggle("ic_password_hide_dark", "BTN_HIDE", IDLE, BLACK),
        // status values of the home panel: the level told by colour, the meaning by the word
        status("ic_gps_finl", "icon_gps", "#1E88E5", BLACK),
        status("nosignal", "icon_signal", "#757575", WHITE),
        status("ic_signal_1_level", "icon_signal", "#D32F2F", WHITE),
        status("ic_signal_2_level", "icon_signal", "#FB8C00", BLACK),
        status("ic_signal_3_level", "icon_signal", "#FDD835", BLACK),
        status("ic_signal_4_level", "icon_signal", "#2E7D32", WHITE),
        status("ic_battry_no_power1", "screens_dev_battery", "#757575", WHITE),
        status("ic_battry_extremely_low1", "screens_dev_battery", "#D32F2F", WHITE),
        status("ic_battry_very_low", "screens_dev_battery", "#F4511E", BLACK),
        status("ic_battry_low", "screens_dev_battery", "#FB8C00", BLACK),
        status("ic_battry_medium", "screens_dev_battery", "#FDD835", BLACK),
        status("ic_battry_high", "screens_dev_battery", "#7CB342", BLACK),
        status("ic_battry_full", "screens_dev_battery", "#2E7D32", WHITE),
    };

    static final int SCALE = 2;                    // xhdpi
    static final float HEIGHT = 22, TEXT = 12, PAD = 5, BOX_RADIUS = 4;
    static final String FONTS = "/usr/share/fonts/truetype/dejavu/";

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        File res = new File(args.length > 0 ? args[0] : "src/main/res");
        Font bold = Font.createFont(Font.TRUETYPE_FONT, new File(FONTS + "DejaVuSans-Bold.ttf"));
        Font condensed = Font.createFont(Font.TRUETYPE_FONT, new File(FONTS + "DejaVuSansCondensed-Bold.ttf"));
        Map<String, String> english = strings(res, "");
        for (String locale : new String[] {"", "it", "es"}) {
            Map<String, String> words = locale.isEmpty() ? english : strings(res, locale);
            File dir = new File(res, "drawable" + (locale.isEmpty() ? "" : "-" + locale) + "-xhdpi");
            for (Icon icon : ICONS) {
                String en = english.get(icon.word);
                if (en == null) throw new IllegalStateException("no string " + icon.word + " in " + res + "/values");
                String word = words.getOrDefault(icon.word, en);
                File png = new File(dir, icon.name + ".png");
                if (!locale.isEmpty() && word.equals(en)) {
                    Files.deleteIfExists(png.toPath());
                    continue;
                }
                dir.mkdirs();
                ImageIO.write(draw(icon, word, bold, condensed), "png", png);
            }
            if (dir.isDirectory() && dir.list().length == 0) dir.delete();
        }
        for (Icon icon : ICONS) Files.deleteIfExists(new File(res, "drawable/" + icon.name + ".xml").toPath());
        System.out.println(ICONS.length + " icons written under " + res);
    }

    static BufferedImage draw(Icon icon, String word, Font bold, Font condensed) {
        FontRenderContext frc = new FontRenderContext(null, true, true);
        Font font = bold.deriveFont(TEXT * SCALE);
        GlyphVector glyphs = font.createGlyphVector(frc, word);
        if (glyphs.getVisualBounds().getWidth() > 56 * SCALE) {
            font = condensed.deriveFont(TEXT * SCALE);
            glyphs = font.createGlyphVector(frc, word);
        }
        Rectangle2D ink = glyphs.getVisualBounds();
        int h = Math.round(HEIGHT * SCALE);
        int w = (int) Math.ceil(Math.max(ink.getWidth() + 2 * PAD * SCALE, h));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        float arc = icon.pill ? h : BOX_RADIUS * 2 * SCALE;
        g.setColor(Color.decode(icon.fill));
        g.fill(new RoundRectangle2D.Float(0, 0, w, h, arc, arc));
        // the word centred on its ink, capitals and all
        Rectangle2D caps = font.createGlyphVector(frc, "H").getVisualBounds();
        float x = (float) ((w - ink.getWidth()) / 2 - ink.getX());
        float y = (float) ((h + caps.getHeight()) / 2);
        if (icon.text.equals(CUT)) {
            g.setComposite(AlphaComposite.DstOut);
            g.setColor(Color.BLACK);
        } else {
            g.setColor(Color.decode(icon.text));
        }
        g.drawGlyphVector(glyphs, x, y);
        g.dispose();
        if (icon.alpha < 1) {
            for (int py = 0; py < h; py++)
                for (int px = 0; px < w; px++) {
                    int argb = image.getRGB(px, py);
                    int a = (int) Math.round((argb >>> 24) * icon.alpha);
                    image.setRGB(px, py, (a << 24) | (argb & 0xFFFFFF));
                }
        }
        return image;
    }

    /** The strings of values{-locale}/*.xml, by name, with Android's escapes undone. */
    static Map<String, String> strings(File res, String locale) throws Exception {
        Map<String, String> out = new HashMap<>();
        File[] files = new File(res, "values" + (locale.isEmpty() ? "" : "-" + locale)).listFiles((d, n) -> n.endsWith(".xml"));
        if (files == null) return out;
        for (File file : files) {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("string");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                String text = e.getTextContent().trim();
                if (text.startsWith("\"") && text.endsWith("\"") && text.length() > 1) text = text.substring(1, text.length() - 1);
                out.put(e.getAttribute("name"), text.replace("\\'", "'").replace("\\\"", "\"").replace("\\n", " "));
            }
        }
        return out;
    }
}
