package com.quavizo.app.core.view.game.forum;

/**
 * One character of the forum editor's body with the bold/italic/underline state it was typed or
 * loaded with; ForumChangeFragment keeps one per character, at the same index.
 */
public class StyledChar {

    /**
     * Fixed once made, with no setter. Style flags start false.
     */
    char character;
    private boolean bold, italic, underline;

    public StyledChar(char character) {
        this.character = character;
    }

    public char getCharacter() {
        return character;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }
}
