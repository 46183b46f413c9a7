/*
 * Converts dropped ether crystals into air ether crystals on the server, in the level whose
 * dimension id reads "aether:the_aether". On every twentieth game tick it scans all loaded
 * entities and counts, in each ether-crystal item entity's persistent data, how many checks in a
 * row found air both above and below it. After 120 counts the entity's stack is replaced by an air
 * ether crystal stack of the same count, a sound and particles are played, and the counter is
 * removed. A blocked check sets the counter back to zero.
 */
package com.evsatro.ethercondenser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ethercondenser", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the START phase on a ServerLevel is handled, so client levels are skipped and each
        // server tick is counted once rather than at both phases.
        if (event.phase == TickEvent.Phase.START && event.level instanceof ServerLevel level) {
            // Cek jika di Aether dan setiap 20 tick sekali
            if (level.m_46472_().m_135782_().toString().equals("aether:the_aether") && level.m_46467_() % 20 == 0) {
                // Iterasi semua entitas yang dimuat di level ini
                for (Entity entity : level.m_8583_()) {
                    if (entity instanceof ItemEntity itemEntity) {
                        ItemStack stack = itemEntity.m_32055_();
                        if (stack.m_150930_(EtherCondenserMod.ETHER_CRYSTAL.get())) {
                            BlockPos pos = itemEntity.m_20183_();
                            // Kristal Eter harus diapit udara di atas dan di bawahnya
                            if (level.m_8055_(pos.m_7494_()).m_60795_() && level.m_8055_(pos.m_7495_()).m_60795_()) {
                                CompoundTag nbt = itemEntity.getPersistentData();
                                // At one count every 20 ticks, reaching 120 needs at least 2400
                                // ticks with the conditions kept on every check.
                                int timer = nbt.m_128451_("AirTimer") + 1;
                                nbt.m_128405_("AirTimer", timer);
                                
                                // Ubah menjadi Eter Kristal Udara setelah 120 hitungan (satu hitungan tiap 20 tick)
                                if (timer >= 120) {
                                    // The count from the old stack is passed in so the converted
                                    // stack keeps the same amount.
                                    ItemStack newStack = new ItemStack(EtherCondenserMod.AIR_ETHER_CRYSTAL.get(), stack.m_41613_());
                                    // Salin NBT item lama ke item baru
                                    if (stack.m_41782_()) {
                                        newStack.m_41751_(stack.m_41783_().m_6426_());
                                    }
                                    // The stack is swapped on the same entity, so its position and
                                    // persistent data stay, which is why the counter key is
                                    // removed afterwards.
                                    itemEntity.m_32045_(newStack);
                                    
                                    // Efek suara dan partikel saat item berubah
                                    level.m_6263_(null, itemEntity.m_20185_(), itemEntity.m_20186_(), itemEntity.m_20189_(), SoundEvents.f_144243_, SoundSource.BLOCKS, 1.0F, 1.2F);
                                    // Ten particles are sent from 0.3 above the entity's position.
                                    level.m_8767_(ParticleTypes.f_123810_, itemEntity.m_20185_(), itemEntity.m_20186_() + 0.3, itemEntity.m_20189_(), 10, 0.1, 0.1, 0.1, 0.05);
                                    
                                    // Once the stack is converted, this entity no longer matches
                                    // the crystal check, so the counter would not be read again.
                                    nbt.m_128473_("AirTimer");
                                }
                            } else {
                                // Jika terhalang blok, timer direset ke 0
                                itemEntity.getPersistentData().m_128405_("AirTimer", 0);
                            }
                        }
                    }
                }
            }
        }
    }
}
