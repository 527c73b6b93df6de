/*
 * Reads public.xml as text, pulls each public entry's type, name and hex id with one regex, and
 * checks by reflection that the generated R$type class holds that same number in the field of that
 * name.
 */
package com.valrobex.androidscanner;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The code uses about 400 resource numbers as literals: aapt must give each its fixed value. */
public class PublicIdsTest {
    @Test
    public void everyFixedResourceNumberKeepsItsValue() throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        // The pattern needs type, name and id in this order with lowercase hex digits, so an entry
        // written another way is skipped rather than failed.
        Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(xml);
        int checked = 0;
        while (m.find()) {
            Class<?> type = Class.forName("com.valrobex.androidscanner.R$" + m.group(1));
            // parseUnsignedInt keeps an id with the top bit set as the same 32-bit pattern an int
            // field holds.
            assertEquals(m.group(1) + "/" + m.group(2), Integer.parseUnsignedInt(m.group(3), 16),
                    type.getField(m.group(2)).getInt(null));
            checked++;
        }
        // Without this an entry pattern that matched nothing would let the test pass having
        // checked nothing.
        assertEquals(true, checked > 0);
    }
}
