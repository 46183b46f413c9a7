/*
 * Registers the condenser block, its block entity type, its block item, two crystal items and the
 * menu type through deferred registers. The constructor then attaches those registers and a
 * creative-tab listener to the mod event bus. Each supplier runs only when its register fires, so
 * entries that call get on another entry resolve it then rather than at class load.
 */
package com.evsatro.ethercondenser;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("ethercondenser")
public class EtherCondenserMod {
    public static final String MOD_ID = "ethercondenser";
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MOD_ID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MOD_ID);

    public static final RegistryObject<Block> ETHER_CONDENSER = BLOCKS.register("ether_condenser", () -> new EtherCondenserBlock());
    /**
     * The block entity type is bound to the single block ETHER_CONDENSER, resolved when this
     * supplier runs.
     */
    public static final RegistryObject<BlockEntityType<EtherCondenserBlockEntity>> ETHER_CONDENSER_BLOCK_ENTITY = BLOCK_ENTITIES.register("ether_condenser", () ->
            BlockEntityType.Builder.m_155273_(EtherCondenserBlockEntity::new, ETHER_CONDENSER.get()).m_58966_(null));
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    public static final RegistryObject<Item> ETHER_CONDENSER_ITEM = ITEMS.register("ether_condenser", () -> new EtherCondenserBlockItem(ETHER_CONDENSER.get(), new Item.Properties()));
    public static final RegistryObject<Item> ETHER_CRYSTAL = ITEMS.register("ether_crystal", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> AIR_ETHER_CRYSTAL = ITEMS.register("air_ether_crystal", () -> new Item(new Item.Properties()));
    public static final RegistryObject<MenuType<EtherCondenserMenu>> ETHER_CONDENSER_MENU = MENUS.register("ether_condenser", () ->
            IForgeMenuType.create((id, inv, data) -> new EtherCondenserMenu(id, inv, data)));

    public EtherCondenserMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // These calls only attach the registers to the bus; the suppliers above run later, during
        // registration.
        BLOCKS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        ITEMS.register(modEventBus);

        modEventBus.addListener(EtherCondenserMod::addCreative);
    }

    @SubscribeEvent
    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The condenser item is listed in one tab and both crystal items in another.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.accept(ETHER_CONDENSER_ITEM);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(AIR_ETHER_CRYSTAL);
            event.accept(ETHER_CRYSTAL);
        }
    }
}
