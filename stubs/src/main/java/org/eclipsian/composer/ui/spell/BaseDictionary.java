/*
 * Stand-in for the HTML composer of org.eclipsian (not served): a dictionary read from a plain word
 * list, one word per line. The word lists are the files of the folder named by the system property
 * eclipsian.dictionaries (by default /usr/share/dict): a file named by its locale (en_US), or the
 * Debian lists american-english (en_US) and british-english (en_GB).
 */
package org.eclipsian.composer.ui.spell;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseDictionary implements ISpellDictionary {

    private static final Map<String, String> DEBIAN_LISTS = Map.of("american-english", "en_US",
            "british-english", "en_GB");

    private final String locale;

    private final File file;

    private Set<String> words;

    public BaseDictionary(String locale, File file) {
        this.locale = locale;
        this.file = file;
    }

    /**
     * The dictionaries of the word-list folder, by locale.
     */
    public static List<BaseDictionary> load() {
        List<BaseDictionary> dictionaries = new ArrayList<BaseDictionary>();
        File[] files = new File(System.getProperty("eclipsian.dictionaries", "/usr/share/dict")).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String locale = DEBIAN_LISTS.getOrDefault(file.getName(), file.getName());
                if (file.isFile() && locale.matches("[a-z]{2,3}_[A-Z]{2}")) {
                    dictionaries.add(new BaseDictionary(locale, file));
                }
            }
        }
        return dictionaries;
    }

    public String getLocale() {
        return locale;
    }

    private synchronized Set<String> words() {
        if (words == null) {
            words = new HashSet<String>();
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    words.add(line.trim());
                }
            } catch (IOException e) {
                // an unreadable list holds no words
            }
        }
        return words;
    }

    public boolean isCorrect(String word) {
        return words().contains(word) || words().contains(word.toLowerCase());
    }

    /**
     * The words at most two edits (insert, delete, replace) away, nearest first, ten at most.
     */
    public String[] getSuggestions(String word) {
        List<String> found = new ArrayList<String>();
        for (String candidate : words()) {
            if (Math.abs(candidate.length() - word.length()) <= 2 && distance(word, candidate) <= 2) {
                found.add(candidate);
            }
        }
        found.sort(Comparator.comparingInt((String candidate) -> distance(word, candidate))
                .thenComparing(Comparator.naturalOrder()));
        return found.subList(0, Math.min(10, found.size())).toArray(new String[0]);
    }

    private static int distance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1], previous[j]) + 1, previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
