package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** PNG images the server hands out: join QR codes (zxing) and plain grey placeholders for seeded photos. */
public final class Qr {

    private Qr() {
    }

    /** The QR code of the text as a PNG, 4 pixels a module. */
    public static byte[] png(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            BufferedImage img = new BufferedImage(m.getWidth() * 4, m.getHeight() * 4, BufferedImage.TYPE_BYTE_GRAY);
            for (int y = 0; y < img.getHeight(); y++)
                for (int x = 0; x < img.getWidth(); x++)
                    img.setRGB(x, y, m.get(x / 4, y / 4) ? 0xFF000000 : 0xFFFFFFFF);
            return write(img);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain grey image of the given size and grey level. */
    public static byte[] placeholder(int w, int h, int level) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                img.setRGB(x, y, 0xFF000000 | level * 0x010101);
        return write(img);
    }

    private static byte[] write(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
