package zaldeRix;

// AddMenuFrame:
//
// Declared as a field type by Analyzer; nothing creates it yet.
//
class AddMenuFrame
{
}
