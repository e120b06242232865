package app.ui.rating

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * For app/rating/ReviewScreenComposables.kt: five stars, the first [rating] of them filled; a tapped
 * star (described by its number) goes to [onRatingChange].
 */
@Composable
fun RatingBar(rating: Int, onRatingChange: (Int) -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        for (star in 1..5) {
            Icon(
                Icons.Filled.Star,
                contentDescription = "$star",
                modifier = Modifier.size(40.dp).clickable { onRatingChange(star) },
                tint = if (star <= rating) Color(0xFFFFC107) else Color.LightGray,
            )
        }
    }
}
