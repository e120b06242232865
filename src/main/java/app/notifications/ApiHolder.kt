/*
 * Wraps one NotificationApi instance in a read-only property.
 */
package app.notifications

import api.NotificationApi

class ApiHolder(val api: NotificationApi)
