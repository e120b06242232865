/*
 * Gives callers the shared SurveyAnswerSerializer instance as a KSerializer via serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class SurveyAnswerCompanion {
    public final KSerializer serializer() {
        return SurveyAnswerSerializer.INSTANCE;
    }
}
