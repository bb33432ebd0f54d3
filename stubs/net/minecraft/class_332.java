// Stand-in for Minecraft's DrawContext (class_332): draws the HUD into an image.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_332 {
    /**
     * A fixed 427 by 240 image; Minecraft's scaled size follows the window and GUI scale.
     */
    public final BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);

    public int method_51421() {
        return image.getWidth();
    }

    public int method_51443() {
        return image.getHeight();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        for (int x = Math.min(x1, x2); x < Math.max(x1, x2); x++) {
            for (int y = Math.min(y1, y2); y < Math.max(y1, y2); y++) {
                image.setRGB(x, y, blend(image.getRGB(x, y), argb));
            }
        }
    }

    public void method_73198(int x, int y, int width, int height, int argb) {
        method_25294(x, y, x + width, y + 1, argb);
        method_25294(x, y + height - 1, x + width, y + height, argb);
        method_25294(x, y + 1, x + 1, y + height - 1, argb);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    private static int blend(int under, int over) {
        int a = over >>> 24;
        int out = 0xFF000000 | under;
        for (int shift = 0; shift < 24; shift += 8) {
            int c = ((over >> shift & 0xFF) * a + (under >> shift & 0xFF) * (255 - a)) / 255;
            out = out & ~(0xFF << shift) | c << shift;
        }
        return out;
    }
}
