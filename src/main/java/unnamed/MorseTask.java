package unnamed;

/**
 * The Morse tool's timed steps, posted on its handler: {@code 0} ends a keyed letter after a
 * letter gap, {@code 1} ends a word, {@code 2} ends playback.
 */
public final class MorseTask implements Runnable {

    public final MorseTool tool;
    public final byte kind;

    public MorseTask(MorseTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MorseTool w = tool;
        switch (kind) {
            case 0:
                // Three units of silence end the letter; four more (seven in all) end the word.
                w.flushLetter();
                w.uiHandler.postDelayed(w.playTask, 4L * (1200L / w.wordsPerMinute));
                return;
            case 1:
                // A word gap adds one space, never two in a row and never at the start.
                StringBuilder text = w.decodedText;
                if (text.length() > 0 && text.charAt(text.length() - 1) != ' ') {
                    text.append(' ');
                    w.refreshDisplays();
                }
                return;
            default:
                w.stopAll();
        }
    }
}
