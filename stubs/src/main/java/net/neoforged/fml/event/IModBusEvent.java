// Stand-in for FML's IModBusEvent: marks events that belong on a mod's own bus (the buses enforce it).
package net.neoforged.fml.event;

public interface IModBusEvent {
}
