package graphics.brush

// Общая лямбда: при index == 0 отдаёт альфу стиля, иначе сам стиль.
class StyleProvider(private val style: Brush, private val index: Int) : () -> Any? {
    override fun invoke(): Any = when (index) { 0 -> style.alpha; else -> style }
}
