/*
 * Value object carrying the index of the question to show. Equality and hash depend only on that
 * index, so two instances with the same index are interchangeable.
 */
package app.faq;

import app.config.ConfigFactory;

/**
 * Меняет сейчас отображаемый вопрос.
 */
public final class SelectQuestion implements FaqAction {
    public final int index;

    public SelectQuestion(int index) {
        this.index = index;
    }

    public final boolean equals(Object o) {
        if (this != o) {
            // The instanceof test comes before the cast, so null or any other type returns false.
            return o instanceof SelectQuestion && this.index == ((SelectQuestion) o).index;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectQuestion(index=");
        return ConfigFactory.appendValue(this.index, ")", sb);
    }
}
