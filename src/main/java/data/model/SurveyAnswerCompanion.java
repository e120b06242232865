package data.model;

import in.KSerializer;

public final class SurveyAnswerCompanion {
    public final KSerializer serializer() {
        return SurveyAnswerSerializer.INSTANCE;
    }
}
