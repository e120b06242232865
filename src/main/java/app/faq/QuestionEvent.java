/*
 * Marker interface that puts FAQ question states under UiState without adding members.
 */
package app.faq;

import app.state3.UiState;

public interface QuestionEvent extends UiState {

}
