package data.model;

import in.KSerializer;

public final class ResultLambda {
    public final KSerializer serializer() {
        return ResultLambdaSerializer.INSTANCE;
    }
}
