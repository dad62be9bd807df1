public final class PlayerActor extends Actor {
    // erstellt i Objekte mit den Flags 32768
    public static GameObject[] createArray(Engine en, int i)  {
        PlayerActor aactor[] = new PlayerActor[i];
        for(int j = 0; j < i; j++)
            aactor[j] = new PlayerActor(en, 32768);
        return aactor;
    }
    // direction wird auf -1 gesetzt
    private PlayerActor(Engine en, int i){
        super(en, i);
        setForward(false);
    }
}
