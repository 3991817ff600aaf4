package standin;

import java.util.*;
import java.util.regex.*;

/**
 * Plain answers standing in for the backend's AI (part of the stand-in backend, see
 * BackendServer). Each one is computed from the text it gets; none of them is a model.
 */
final class Replies {
    private static final Pattern WORD = Pattern.compile("[A-Za-z][A-Za-z']+");
    private static final Set<String> SKIP = Set.of("user", "assistant", "assistent", "that", "this", "with",
            "have", "what", "your", "would", "there", "they", "them", "from", "just", "were", "will", "been", "like",
            "want", "hello", "please", "thanks", "thank", "okay", "yeah", "about");

    private Replies() { }

    /** theme_language_chat_translation: the text marked as translated. */
    static String translate(String text) {
        return "Translation: [" + text.trim() + "]";
    }

    /** theme_language_chat_correctly: spaces tidied, "i" made "I", a capital first letter and a final full stop. */
    static String correct(String text) {
        String s = text.trim().replaceAll("\\s+", " ").replaceAll("\\bi\\b", "I");
        if (s.isEmpty()) return s;
        s = Character.toUpperCase(s.charAt(0)) + s.substring(1);
        return s.matches(".*[.!?]$") ? s : s + ".";
    }

    /** theme_language_chat_suggestion: three follow-up sentences built from the latest words, one a line. */
    static String suggestions(String text) {
        List<String> words = words(text);
        if (words.isEmpty()) {
            return "Could you say that again?\nWhat do you like to do in your free time?\nHow was your day?";
        }
        String[] forms = {"Could you tell me more about %s?", "I think %s is really interesting.",
                "How often do you talk about %s?"};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < forms.length; i++) {
            String word = words.get(Math.floorMod(words.size() - 1 - i, words.size()));
            out.append(i == 0 ? "" : "\n").append(String.format(forms[i], word));
        }
        return out.toString();
    }

    /** theme_language_chat_score: level 1 to 3 from the number of words. */
    static String level(String text) {
        int n = text.isBlank() ? 0 : text.trim().split("\\s+").length;
        return n < 10 ? "1" : n < 30 ? "2" : "3";
    }

    /** Any other theme: quote the learner and ask about their longest word that says something. */
    static String tutor(String text, String topic) {
        String t = text.trim();
        if (t.isEmpty()) return "Sorry, I didn't catch that. Could you say it again?";
        List<String> words = words(t);
        String longest = words.stream().reduce((a, b) -> b.length() > a.length() ? b : a).orElse(null);
        String about = longest == null ? "that" : "\"" + longest + "\"";
        return "You said: \"" + t + "\". " + (topic == null ? "" : "We are practising " + topic + ". ")
                + "Can you tell me more about " + about + "?";
    }

    /** taskCompletion: a task is done once the learner has said one of its words. */
    static boolean done(String task, List<String> said) {
        Set<String> heard = new HashSet<>(words(String.join(" ", said)));
        return words(task).stream().anyMatch(heard::contains);
    }

    /** Splits a reply into pieces of three words (spaces and line breaks kept) for streaming. */
    static List<String> chunks(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\s*\\S+\\s*").matcher(text);
        StringBuilder piece = new StringBuilder();
        for (int n = 1; m.find(); n++) {
            piece.append(m.group());
            if (n % 3 == 0) {
                out.add(piece.toString());
                piece.setLength(0);
            }
        }
        if (piece.length() > 0 || out.isEmpty()) out.add(piece.toString());
        return out;
    }

    /** Distinct lower-case words of four letters or more, in order of first use, without role labels and fillers. */
    private static List<String> words(String text) {
        Set<String> found = new LinkedHashSet<>();
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            String w = m.group().toLowerCase(Locale.ROOT);
            if (w.length() >= 4 && !SKIP.contains(w)) found.add(w);
        }
        return new ArrayList<>(found);
    }
}
