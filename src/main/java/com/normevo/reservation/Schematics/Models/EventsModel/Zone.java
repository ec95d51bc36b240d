package com.normevo.reservation.Schematics.Models.EventsModel;

/**
 * A zone of an event date, as listed under a Date's "zones"; nothing reads its fields.
 */
public class Zone {
}
