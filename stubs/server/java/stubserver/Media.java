/*
 * Stand-in replacement of the app's REST server, for local runs and tests only (issue 5).
 * It is not the real server: it computes its answers from stubs/server/data.json and its own state.
 *
 * Media: small binary files built in code, so that nothing but data.json has to be shipped:
 * solid-colour PNG images (announcements, profile pictures) and one-page PDF or text documents.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

final class Media {
    private Media() {
    }

    /** A PNG of the given size in one colour ("#RRGGBB"), with a lighter band across its lower third. */
    static byte[] png(int width, int height, String hexColour) {
        System.setProperty("java.awt.headless", "true");
        Color base = Color.decode(hexColour);
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setColor(base);
            g.fillRect(0, 0, width, height);
            g.setColor(base.brighter());
            g.fillRect(0, height * 2 / 3, width, height / 6);
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A plain UTF-8 text file made of the given lines. */
    static byte[] text(List<String> lines) {
        return (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A valid one-page PDF 1.4 showing the lines in Helvetica. Turkish letters outside WinAnsi are
     * written without their marks (ş→s, ğ→g, ı→i, İ→I), the rest as Latin-1.
     */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 56 780 Td (").append(pdfString(title)).append(") Tj");
        text.append(" /F1 11 Tf 0 -28 Td");
        for (String line : lines) {
            text.append(" (").append(pdfString(line)).append(") Tj 0 -16 Td");
        }
        text.append(" ET");
        byte[] stream = text.toString().getBytes(StandardCharsets.ISO_8859_1);

        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] "
                + "/Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>");
        objects.add(null); // the content stream, written below
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n");
            if (objects.get(i) == null) {
                write(out, "<< /Length " + stream.length + " >>\nstream\n");
                out.writeBytes(stream);
                write(out, "\nendstream\n");
            } else {
                write(out, objects.get(i) + "\n");
            }
            write(out, "endobj\n");
        }
        long xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (long off : offsets) {
            tail.append(String.format("%010d 00000 n \n", off));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String pdfString(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case 'ş' -> b.append('s');
                case 'Ş' -> b.append('S');
                case 'ğ' -> b.append('g');
                case 'Ğ' -> b.append('G');
                case 'ı' -> b.append('i');
                case 'İ' -> b.append('I');
                case '(', ')', '\\' -> b.append('\\').append(c);
                default -> b.append(c < 256 ? c : '?');
            }
        }
        return b.toString();
    }
}
