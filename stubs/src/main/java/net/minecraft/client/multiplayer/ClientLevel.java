// Stand-in for Minecraft's ClientLevel: the client side level; entities added directly, particles and sounds recorded.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    public void addEntity(Entity entity) { addFreshEntity(entity); }


    @Override
    public List<AbstractClientPlayer> players() {
        return entities.stream().filter(e -> e instanceof AbstractClientPlayer && !e.isRemoved()).map(e -> (AbstractClientPlayer) e).toList();
    }

}
