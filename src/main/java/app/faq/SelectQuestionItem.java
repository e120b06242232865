/*
 * A Disposable holding only a question index; equals and hashCode compare nothing but that index.
 */
package app.faq;

import app.config.ConfigFactory;
import app.state.holder.Disposable;

public final class SelectQuestionItem implements Disposable {
    public final int index;

    public SelectQuestionItem(int index) {
        this.index = index;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Null or any other type fails the instanceof test and yields false. Equal indexes make
        // equal items.
        return o instanceof SelectQuestionItem && index == ((SelectQuestionItem) o).index;
    }

    public final int hashCode() {
        return Integer.hashCode(index);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectQuestion(index=");
        return ConfigFactory.appendValue(index, ")", sb);
    }
}
